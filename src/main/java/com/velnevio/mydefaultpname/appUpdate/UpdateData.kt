/*
 * Holds one app update notice read from JSON by Gson, each property filled from the key named in
 * its SerializedName: version, criticality, alert texts, button titles and store link.
 */
package com.velnevio.mydefaultpname.appUpdate

import com.google.gson.annotations.SerializedName

data class UpdateData(
        @SerializedName("version")
        val version: Double,
        @SerializedName("isCritical")
        val isCritical: Boolean,
        @SerializedName("alertTitle")
        val alertTitle: String,
        @SerializedName("alertMsg")
        val alertMsg: String,
        @SerializedName("posResponseBtnTitle")
        val posResponseBtnTitle: String,
        @SerializedName("negResponseBtnTitle")
        val negResponseBtnTitle: String,
        @SerializedName("appStoreUrl")
        val appStoreUrl: String
)
