/*
 * Gson target for a booth's co-exhibitor JSON: the "coExhibitors" array fills coExhibitorList,
 * which stays null when that key is absent.
 */
package com.velnevio.mydefaultpname.booths;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** The co-exhibitors JSON of a booth. */
public class CoExhibitors implements Serializable {

    @SerializedName("coExhibitors")
    private java.util.List<CoExhibitor> coExhibitorList;

    public java.util.List<CoExhibitor> getCoExhibitorList() {
        return coExhibitorList;
    }
}
