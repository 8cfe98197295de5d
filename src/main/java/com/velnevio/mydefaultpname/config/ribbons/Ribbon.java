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
}
