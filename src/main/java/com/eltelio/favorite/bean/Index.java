package com.eltelio.favorite.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Plain data holder. code and showAd stay 0 until assigned.
 */
public class Index {

    @SerializedName("banner")
    public List<String> banner;

    @SerializedName("code")
    public int code;

    @SerializedName("show_ad")
    public int showAd;

    @SerializedName("url")
    public String url;
}
