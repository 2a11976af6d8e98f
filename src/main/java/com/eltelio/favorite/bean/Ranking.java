package com.eltelio.favorite.bean;

import com.google.gson.a.c;

/**
 * Plain data holder. Int fields stay 0 and strings null until assigned.
 */
public class Ranking {

    @c(a = "id")
    public int id;

    @c(a = "name")
    public String name;

    @c(a = "icon_url")
    public String img;

    @c(a = "click")
    public int click;

}
