package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A banner fixed over the bottom of the home wall: portrait and landscape images, the window it
 * shows in ("M/d/yyyy hh:mm a" sunrise and sunset), its weight in the random pick and its link.
 */
public class StickyBanner implements Serializable {

    @SerializedName("id")
    private int id;

    /** The banner's place in its grid's collection (1 for the first), set by StickyBanners. */
    private int internalId;

    @SerializedName("portImage")
    private String portImage;

    @SerializedName("landImage")
    private String landImage;

    @SerializedName("sunrise")
    private String sunrise;

    @SerializedName("sunset")
    private String sunset;

    @SerializedName("chanceMult")
    private float chanceMult = 1.0F;

    @SerializedName("opacity")
    private float opacity = 1.0F;

    @SerializedName("accessibilityLabel")
    private String accessibilityLabel;

    @SerializedName("webLink")
    private String webLink;

    public int getId() {
        return id;
    }

    public int getInternalId() {
        return internalId;
    }

    void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public String getPortImage() {
        return portImage;
    }

    public String getLandImage() {
        return landImage;
    }

    public String getSunrise() {
        return sunrise;
    }

    public String getSunset() {
        return sunset;
    }

    public float getChanceMult() {
        return chanceMult;
    }

    public float getOpacity() {
        return opacity;
    }

    public String getAccessibilityLabel() {
        return accessibilityLabel;
    }

    public String getWebLink() {
        return webLink;
    }
}
