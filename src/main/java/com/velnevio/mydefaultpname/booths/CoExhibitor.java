package com.velnevio.mydefaultpname.booths;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A company sharing an exhibitor's booth: its name and logo. */
public class CoExhibitor implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("logoUrl")
    private String logoUrl;

    public String getName() {
        return name;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean hasLogo() {
        return logoUrl != null && !logoUrl.isEmpty();
    }
}
