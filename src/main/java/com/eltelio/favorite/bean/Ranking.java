package com.eltelio.favorite.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Plain data holder. Int fields stay 0 and strings null until assigned.
 */
public class Ranking {

    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon_url")
    public String img;

    @SerializedName("click")
    public int click;

}
