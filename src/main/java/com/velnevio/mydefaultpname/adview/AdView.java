package com.velnevio.mydefaultpname.adview;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One ad of a home-screen ad tile: its image and where it links. */
public class AdView implements Serializable {

    @SerializedName("imageName")
    private String imageName;

    @SerializedName("webLink")
    private String webLink;

    public String getImageName() {
        return imageName;
    }

    public String getWebLink() {
        return webLink;
    }
}
