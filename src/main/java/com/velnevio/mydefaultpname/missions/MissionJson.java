package com.velnevio.mydefaultpname.missions;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The event's missions (config missionsJSON): image base URL, main image and the missions. */
public class MissionJson implements Serializable {

    @SerializedName("baseUrl")
    private String baseUrl;

    @SerializedName("mainImage")
    private String mainImage;

    @SerializedName("missions")
    private java.util.List<Mission> missionList;

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMainImage() {
        return mainImage;
    }

    public java.util.List<Mission> getMissionList() {
        return missionList;
    }
}
