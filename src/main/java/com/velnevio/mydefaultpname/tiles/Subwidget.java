package com.velnevio.mydefaultpname.tiles;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** One cell of a tile row; type 1 shows an image. */
public class Subwidget implements Serializable {

    @SerializedName("type")
    private int type;

    @SerializedName("imageName")
    private String imageName;

    public int getType() {
        return type;
    }

    public String getImageName() {
        return imageName;
    }
}
