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

    /** The tile's icons: type 0 for messages, any other type for the other rows. */
    @SerializedName("iconCollection")
    private java.util.ArrayList<Icon> iconCollection;

    /** The tile's icons; null when it has none. */
    public java.util.ArrayList<Icon> getIconCollection() {
        return iconCollection;
    }

    /** One icon of a tile: its type and the image file name under the grid's image base URL. */
    public static class Icon implements Serializable {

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
}
