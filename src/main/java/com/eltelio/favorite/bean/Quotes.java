package com.eltelio.favorite.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of pictures: their urls.
 */
public class Quotes {

    @SerializedName("data")
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
