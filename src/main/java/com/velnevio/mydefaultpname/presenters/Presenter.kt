package com.velnevio.mydefaultpname.presenters

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference

/** A presenter of the event, with the actions on its stored row. */
class Presenter(private val data: PresenterData, private val conference: Conference) {
    /** Stores the presenter's bookmark flag ("1" bookmarked, "0" not). */
    fun toggleBookmark(bookmarked: Boolean) {
        data.bookmarked = if (bookmarked) "1" else "0"
        PresenterDao(EventScribeApplication.getAppContext(), conference).D(data)
    }

    /** Whether the presenter is bookmarked (flag "1"). */
    fun isBookmarked(): Boolean = data.bookmarked == "1"

    /** Whether the presenter has an e-mail address. */
    fun hasEmail(): Boolean = !data.email.isNullOrEmpty()

    fun getSocialWebsite(): String? = data.socialWebsite

    fun getSocialWebsite2(): String? = data.socialWebsite2

    fun getEmail(): String? = data.email

    fun getHarvesterId(): String? = data.harvesterId

    /**
     * The presenter's cell phone for an account of [role]: given only to the roles listed in the
     * event's speaker-phone roles ([phoneRoles]), else null.
     */
    fun getCellPhone(role: String?, phoneRoles: List<String>): String? =
        if (role != null && role in phoneRoles) data.cellPhone else null

    fun hasIcon(): Boolean = !data.photoUrl.isNullOrEmpty()

    fun getIconURL(): String? = data.photoUrl

    /** The presenter's stored row. */
    val presenterData: PresenterData
        get() = data

    /** The photo as the server sends it (its file name under the portal's photos). */
    fun getPresenterPhotoFileName(): String? = data.photoUrl
}
