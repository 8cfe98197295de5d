package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** Settings of a grid's sticky banners: whether each banner's sunrise/sunset window applies. */
public class StickyBannerSettings implements Serializable {

    @SerializedName("sunriseSunsetEnabled")
    private boolean sunriseSunsetEnabled;

    public boolean isSunriseSunsetEnabled() {
        return sunriseSunsetEnabled;
    }
}
