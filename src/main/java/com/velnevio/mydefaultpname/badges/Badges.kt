package com.velnevio.mydefaultpname.badges

import com.google.gson.annotations.SerializedName

/** A poster's or presentation's badges JSON: {"badges":[{...}]}. */
class Badges {
    @SerializedName("badges")
    var badges: ArrayList<Badge>? = null
}
