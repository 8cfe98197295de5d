package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

/** One badge of a poster or presentation: its label, image and place in the order. */
class Badge : Comparable<Badge> {
    @SerializedName("title")
    var title: String? = null

    @SerializedName("imageUrl")
    var imageUrl: String? = null

    /** The address a tap on the badge opens; without one the badge's message is shown. */
    @SerializedName("url")
    var url: String? = null

    @SerializedName("message")
    var message: String? = null

    @SerializedName("sortOrder")
    var sortOrder: Int = 0

    override fun compareTo(other: Badge): Int = sortOrder.compareTo(other.sortOrder)
}
