/*
 * Seeds two locally bookmarked attendees and runs the config download with option 4 for event 3101
 * against the server returned by signInAtStandIn. It then compares the stored attendee IDs and
 * bookmark flags. The try/finally stops the server even when the download or the assertion throws.
 */
package app.dialogs

import app.support.AppUtils
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.attendees.AttendeeData
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigDataHelper
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AttendeeSyncTaskTest {

    /** The attendee download keeps a bookmark made on the device and drops attendees the server no longer sends. */
    @Test
    fun downloadKeepsLocalBookmarksAndDropsRemovedAttendees() {
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val dao = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(AttendeeData::class.java)
            // Both 201 and 299 start bookmarked. Afterwards 201 keeps "1", 299 is gone, and 202
            // and 203 arrive with "0".
            for (id in listOf("201", "299")) dao.create(AttendeeData().apply {
                setAttendeeID(id); setBookmarked("1"); setAppEventID("3101"); setAppClientID("77")
            })
            ConfigDataHelper.download(AppUtils.createDownloadOption(4, Conference.getConference("3101")), 4)
            // The pairs are sorted by ID so the comparison does not depend on query order.
            assertEquals(listOf("201" to "1", "202" to "0", "203" to "0"),
                dao.queryForAll().map { it.attendeeID to it.bookmarked }.sortedBy { it.first })
        } finally {
            server.stop(0)
        }
    }
}
