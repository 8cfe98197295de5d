package com.velnevio.mydefaultpname.menu;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A secondary menu as the event config JSON gives it: the base URL of the button icons, the bar
 * image and colour ("r,g,b,a" with 0-255 colours and a 0-1 alpha) and the buttons.
 */
public class SecondaryMenuJson {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("barImage")
    private String barImage;

    @SerializedName("barColorRGBA")
    private String barColorRGBA;

    @SerializedName("loadImage")
    private boolean loadImage;

    @SerializedName("hsMenuBtns")
    private List<SecondaryMenuButton> hsMenuBtns;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getBarImage() {
        return barImage;
    }

    public String getBarColorRGBA() {
        return barColorRGBA;
    }

    public boolean isLoadImage() {
        return loadImage;
    }

    public List<SecondaryMenuButton> getHsMenuBtns() {
        return hsMenuBtns;
    }
}
