package com.velnevio.mydefaultpname.booths;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A company sharing an exhibitor's booth: its name, logo and website. */
public class CoExhibitor implements Serializable {

    @SerializedName("name")
    private String name;

    @SerializedName("logoUrl")
    private String logoUrl;

    @SerializedName("website")
    private String companyWebsite;

    public String getName() {
        return name;
    }

    public String getCompanyWebsite() {
        return companyWebsite;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public boolean hasLogo() {
        return logoUrl != null && !logoUrl.isEmpty();
    }
}
