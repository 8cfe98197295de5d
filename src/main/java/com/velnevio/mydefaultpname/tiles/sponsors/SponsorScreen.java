package com.velnevio.mydefaultpname.tiles.sponsors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A full-screen sponsor display opened from a tile: its image base URL and widgets. */
public class SponsorScreen implements Serializable {

    @SerializedName("imageUrl")
    private String imageUrl;

    @SerializedName("widgetsCollection")
    private java.util.List<SponsorScreenWidget> widgetsCollection;

    public String getImageUrl() {
        return imageUrl;
    }

    public java.util.List<SponsorScreenWidget> getWidgetsCollection() {
        return widgetsCollection;
    }
}
