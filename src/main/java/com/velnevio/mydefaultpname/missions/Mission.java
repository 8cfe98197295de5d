package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One mission of the event's missions: its title and icon file. */
public class Mission implements Serializable {

    @SerializedName("title")
    private String title;

    @SerializedName("icon")
    private String icon;

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }
}
