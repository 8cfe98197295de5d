/*
 * Gson maps each JSON key onto the same-named field when deserializing a schedule entry.
 */
package com.velnevio.mydefaultpname.json.model.posterpresenter.schedule

import com.google.gson.annotations.SerializedName

data class ScheduleResponseData(
    @SerializedName("id") val id: Int,
    @SerializedName("hPID") val hPID: Int,
    @SerializedName("hSID") val hSID: Int,
    @SerializedName("o") val o: Int,
    @SerializedName("r") val r: String
) {
    /**
     * Wraps r in single quotes so empty or space-padded values stay visible.
     */
    override fun toString(): String =
        "ScheduleResponseData(id=$id, hPID=$hPID, hSID=$hSID, o=$o, r='$r')"
}
