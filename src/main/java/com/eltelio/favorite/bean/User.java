package com.eltelio.favorite.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The login reply: data holds the token.
 */
public class User {

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }
}
