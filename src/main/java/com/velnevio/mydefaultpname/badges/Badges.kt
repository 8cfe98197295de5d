package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

/** A poster's badges JSON: {"badges":[{...}]}. */
class Badges {
    @SerializedName("badges")
    var badges: ArrayList<Badge>? = null

    /** One badge: its label, image and place in the order. */
    class Badge : Comparable<Badge> {
        @SerializedName("title")
        var title: String? = null
        @SerializedName("image")
        var image: String? = null
        @SerializedName("sortOrder")
        var sortOrder: Int = 0

        override fun compareTo(other: Badge): Int = sortOrder.compareTo(other.sortOrder)
    }
}
