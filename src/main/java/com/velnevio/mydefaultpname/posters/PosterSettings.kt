package com.velnevio.mydefaultpname.posters

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** The poster screens' settings from the event JSON. */
class PosterSettings : Serializable {
    /** Caption of the track line, e.g. "Track". */
    @SerializedName("posterTrackLabel")
    var posterTrackLabel: String? = "Track"

    @SerializedName("showDateTime")
    private var showDateTime: String? = null

    /** "1" hides the time, "2" the date; anything else hides neither. */
    @SerializedName("hideDateTime")
    var hideDateTime: String? = null

    /** Before this date the abstract stays hidden; empty for no embargo. */
    @SerializedName("posterEmbargoDate")
    var posterEmbargoDate: String? = null

    /** Whether the author table stays above the abstract (false moves it below). */
    @SerializedName("abstractBelowPresenterTable")
    var abstractBelowPresenterTable: Boolean = true

    /** "True" when the poster's date and time are shown. */
    fun getshowDateTime(): String = showDateTime ?: "False"
}
