/*
 * Parses the event configuration XML with SAX and uses depth to place each element: the root is
 * depth 1, its children 2, theirs 3. A plain depth-2 element sets the ConfigInfo field named by
 * its tag. A page, map or expoSchedule element at depth 2 starts a fresh row, its depth-3 children
 * fill that row, and its end adds the row to its list. endDocument passes the config and every
 * collected row to RowXmlHandler.saveAll in one batch.
 */
package com.velnevio.mydefaultpname.config

import android.content.Context
import com.velnevio.mydefaultpname.booths.hub.ExpoScheduleData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.maps.MapData
import com.velnevio.mydefaultpname.pages.PageData
import org.xml.sax.Attributes
import xml.BaseXmlHandler
import xml.RowXmlHandler

/**
 * The event configuration document: the root's plain child elements are ConfigInfo fields; page,
 * map and expo-schedule elements hold rows of their own. Everything is stored when the document
 * ends.
 */
class ConfigHandler(context: Context, conference: Conference) : BaseXmlHandler(context, conference) {
    @JvmField var inPage = false
    @JvmField var inMap = false
    @JvmField var inExpoSchedule = false
    @JvmField var page: PageData = PageData()
    @JvmField var map: MapData = MapData()
    @JvmField var expoSchedule: ExpoScheduleData = ExpoScheduleData()
    @JvmField var configInfo: ConfigInfo = ConfigInfo()
    @JvmField var pages: ArrayList<PageData> = ArrayList()
    @JvmField var maps: ArrayList<MapData> = ArrayList()
    @JvmField var expoSchedules: ArrayList<ExpoScheduleData> = ArrayList()
    @JvmField var currentTag: String? = null
    @JvmField var textBuffer: StringBuilder? = null
    @JvmField var currentKey: String? = null
    @JvmField var currentValue: String? = null
    private var depth = 0

    override fun startElement(uri: String?, localName: String?, qName: String?, attributes: Attributes?) {
        // Raised before the tag is checked and lowered only at the end of endElement, so a root
        // child reads depth 2 in both callbacks.
        depth++
        buffer.setLength(0)
        // Parsers without namespace support can leave localName empty, so the qualified name is
        // used then.
        val tag = if (localName.isNullOrEmpty()) qName.orEmpty() else localName
        currentTag = tag
        if (depth == 2) {
            // Compared in lower case, so "Page" or "PAGE" also opens a page row.
            when (tag.lowercase()) {
                "page" -> { inPage = true; page = PageData() }
                "map" -> { inMap = true; map = MapData() }
                "exposchedule" -> { inExpoSchedule = true; expoSchedule = ExpoScheduleData() }
            }
        }
    }

    override fun endElement(uri: String?, localName: String?, qName: String?) {
        val tag = if (localName.isNullOrEmpty()) qName.orEmpty() else localName
        val text = buffer.toString().trim()
        buffer.setLength(0)
        // For <config><serverUrl>x</serverUrl><page><title>A</title></page></config>: serverUrl
        // ends at depth 2 with no flag set and fills configInfo. title ends at depth 3 inside a
        // page and fills that page. </page> ends at depth 2 and adds the page.
        if (depth == 2) {
            when {
                inPage -> { pages.add(page); inPage = false }
                inMap -> { maps.add(map); inMap = false }
                inExpoSchedule -> { expoSchedules.add(expoSchedule); inExpoSchedule = false }
                else -> RowXmlHandler.setField(configInfo, tag, text)
            }
        } else if (depth == 3) {
            // Depth-3 elements under a plain config field, and anything deeper than depth 3, are
            // ignored.
            when {
                inPage -> RowXmlHandler.setField(page, tag, text)
                inMap -> RowXmlHandler.setField(map, tag, text)
                inExpoSchedule -> RowXmlHandler.setField(expoSchedule, tag, text)
            }
        }
        depth--
    }

    /**
     * Order is config first, then pages, maps and expo schedules.
     */
    override fun endDocument() {
        val rows = ArrayList<Any>()
        rows.add(configInfo)
        rows.addAll(pages)
        rows.addAll(maps)
        rows.addAll(expoSchedules)
        RowXmlHandler.saveAll(context, conference, rows)
    }
}
