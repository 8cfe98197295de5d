package com.velnevio.mydefaultpname.presentations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "presentations" part of the event JSON: whether presentations can be browsed by super
 * session (and under which label) and whether browse-by-day is tabbed. Missing values read as off.
 */
public class PresentationSettings implements Serializable {

    @SerializedName("superSessionsEnabled")
    private boolean superSessionsEnabled;

    @SerializedName("browseBySuperSessionLabel")
    private String browseBySuperSessionLabel;

    @SerializedName("tabbedBrowseByDayEnabled")
    private boolean tabbedBrowseByDayEnabled;

    public boolean isSuperSessionsEnabled() {
        return superSessionsEnabled;
    }

    /** The label of the super-session browse row; empty when none is set. */
    public String getBrowseBySuperSessionLabel() {
        return browseBySuperSessionLabel != null ? browseBySuperSessionLabel : "";
    }

    public boolean isTabbedBrowseByDayEnabled() {
        return tabbedBrowseByDayEnabled;
    }
}
