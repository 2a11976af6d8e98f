package com.eltelio.favorite.bean;

import com.google.gson.a.c;

import java.util.List;

/**
 * Plain data holder. code and showAd stay 0 until assigned.
 */
public class Index {

    @c(a = "banner")
    public List<String> banner;

    @c(a = "code")
    public int code;

    @c(a = "show_ad")
    public int showAd;

    @c(a = "url")
    public String url;
}
