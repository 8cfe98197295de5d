package app.booth.ui

import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.conference.Conference
import listitems.BaseListItem

/** An exhibitor's row: its display name and its logo (hidden with display option 67108864). */
class BoothRowItem(@JvmField val booth: BoothData, conference: Conference, flags: Int) : BaseListItem(flags, conference) {

    override fun getDisplayName(): String = booth.getCompanyDisplayName(false)

    override fun getImageUrl(): String? = booth.bitmapURL

    override fun hasImage(): Boolean = booth.hasLogo() && !hasFlag(67108864)
}
