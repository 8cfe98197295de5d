/*
 * Gson data holder for a slide's two images, read from keys "portImage" and "landImage"; a missing
 * key leaves its getter returning null.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The portrait and landscape images of one sponsor slide. */
public class SponsorScreenImageSet implements Serializable {

    @SerializedName("portImage")
    private String portImage;

    @SerializedName("landImage")
    private String landImage;

    public String getPortImage() {
        return portImage;
    }

    public String getLandImage() {
        return landImage;
    }
}
