package com.velnevio.mydefaultpname.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One icon of a home-screen tile: its type and the image file name under the grid's image base URL. */
public class HomeScreenIcon implements Serializable {

    @SerializedName("iconType")
    private int iconType;

    @SerializedName("iconName")
    private String iconName;

    public int getIconType() {
        return iconType;
    }

    public String getIconName() {
        return iconName;
    }
}
