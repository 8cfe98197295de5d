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

    /** The access level the tile needs (Basic, Standard or Premium); empty for all. Added for tile access checks. */
    @SerializedName("accessLevel")
    private String accessLevel;

    /** The message shown when the account's level is too low. */
    @SerializedName("accessLevelErrMsg")
    private String accessLevelErrMsg;

    public String getAccessLevel() {
        return accessLevel;
    }

    public String getAccessLevelErrMsg() {
        return accessLevelErrMsg;
    }
}
