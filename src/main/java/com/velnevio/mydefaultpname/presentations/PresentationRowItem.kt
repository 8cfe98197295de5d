package com.velnevio.mydefaultpname.presentations

import android.text.format.Formatter
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import listitems.BaseListItem

/** A presentation's row: its title, its number before it and the size of its downloaded slides. */
class PresentationRowItem(@JvmField val data: PresentationData, conference: Conference, flags: Int) :
    BaseListItem(flags, conference) {

    override fun getDisplayName(): String = data.title ?: ""

    override fun getNumberLabel(): CharSequence? = data.number

    override fun getDetailText(): String = Formatter.formatFileSize(EventScribeApplication.instance, data.filesize)
}
