/*
 * Holds a set of hex colour strings that Gson maps to the short JSON keys named in each
 * SerializedName annotation.
 */
package com.velnevio.mydefaultpname.janus

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON leaves that
 * colour null.
 */
data class Appearance(
    @SerializedName("bgHexColor") var backgroundHexColor: String? = null,
    @SerializedName("navBgHexColor") var navigationBackgroundHexColor: String? = null,
    @SerializedName("navFgHexColor") var navigationForegroundHexColor: String? = null,
    @SerializedName("menuBgHexColor") var menuBgHexColor: String? = null,
    @SerializedName("menuFgHexColor") var menuFgHexColor: String? = null,
    @SerializedName("btnHexColor") var buttonHexColor: String? = null,
    @SerializedName("btnTextHexColor") var buttonTextHexColor: String? = null,
    @SerializedName("btnIconHexColor") var buttonIconHexColor: String? = null
)
