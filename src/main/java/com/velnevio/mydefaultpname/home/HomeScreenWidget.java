package com.velnevio.mydefaultpname.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A home-screen tile (also the base of more-info elements): its title and the action it opens. */
public class HomeScreenWidget implements Serializable {

    @SerializedName("title")
    private String title;

    /** The action number of the tile; 0 for none. */
    @SerializedName("action")
    private int action;

    public String getTitle() {
        return title;
    }

    public int getAction() {
        return action;
    }
}
