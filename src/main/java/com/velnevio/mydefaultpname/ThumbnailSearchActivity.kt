package com.velnevio.mydefaultpname

import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presentations.PresentationSearchActivity

/**
 * The presentations that have slides, each row with its thumbnail, opened from the menu screen
 * (MenuActivity). A row opens the presentation.
 */
class ThumbnailSearchActivity : PresentationSearchActivity() {

    override fun select(option: Int, rows: List<PresentationData>) = rows.filter { (it.slideCount?.toIntOrNull() ?: 0) > 0 }
}
