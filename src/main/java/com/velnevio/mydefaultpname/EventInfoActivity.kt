package com.velnevio.mydefaultpname

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import sections.SectionHeader

/**
 * The screen about the loaded event, from which its documents are opened or downloaded: a section
 * for each part of the event's more information, with its elements; a link or PDF opens in the
 * web screen.
 */
class EventInfoActivity : SectionListActivity() {

    override fun loadSections(): Map<SectionHeader, List<*>> =
        eventInfo?.getMoreInfo()?.moreInfoDataList.orEmpty().associate {
            SectionHeader(it.getTitle(), 13, R.layout.event_more_info_row, 0) to it.getAllElementsFiltered("")
        }
}
