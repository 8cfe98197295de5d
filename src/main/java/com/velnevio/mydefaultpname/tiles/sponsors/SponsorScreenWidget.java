package com.velnevio.mydefaultpname.tiles.sponsors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One widget of a sponsor screen: its image sets, as a list and by name. */
public class SponsorScreenWidget implements Serializable {

    @SerializedName("imageSet")
    private java.util.List<SponsorScreenImageSet> imageSet;

    @SerializedName("images")
    private java.util.Map<String, SponsorScreenImageSet> images;

    public java.util.List<SponsorScreenImageSet> getImageSet() {
        return imageSet != null ? imageSet : new java.util.ArrayList<>();
    }

    public java.util.Map<String, SponsorScreenImageSet> getImages() {
        return images != null ? images : new java.util.HashMap<>();
    }
}
