package com.velnevio.mydefaultpname.config.ribbons;

import java.io.Serializable;

/**
 * A ribbon of the event's ribbon configuration, shown on badges by its label.
 */
public class Ribbon implements Serializable {

    private String label;

    public String getLabel() {
        return label;
    }

    /** The ribbon's id, as listed in an app user's ribbonIDs. */
    private int ribbonId;

    /** The address of the ribbon's image. */
    private String imageUrl;

    public int getRibbonId() {
        return ribbonId;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
