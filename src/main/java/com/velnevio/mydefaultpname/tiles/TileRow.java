package com.velnevio.mydefaultpname.tiles;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A row of cells inside a home-screen tile. */
public class TileRow implements Serializable {

    @SerializedName("subwidgetCollection")
    private java.util.List<Subwidget> subwidgetCollection;

    public java.util.List<Subwidget> getSubwidgetCollection() {
        return subwidgetCollection;
    }
}
