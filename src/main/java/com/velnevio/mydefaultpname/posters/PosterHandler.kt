package com.velnevio.mydefaultpname.posters

import android.content.Context
import com.velnevio.mydefaultpname.conference.Conference
import xml.RowXmlHandler

/** Docking document of posters. */
class PosterHandler(context: Context, conference: Conference) : RowXmlHandler(context, conference) {
    /** The poster being read. */
    @JvmField var poster: PosterData? = null

    override fun newRow(tag: String): Any = PosterData().also { poster = it }
}
