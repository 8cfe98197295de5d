package com.velnevio.mydefaultpname.todos

import android.content.Intent
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.meeting.MeetingData
import database.DatabaseHelper
import dr.e_2
import dr.k_2
import events.Presentable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The to-do download service stores a staff account's planner to-do list and posts that it downloaded. */
@RunWith(RobolectricTestRunner::class)
class TodoIntentServiceTest {

    class Downloaded {
        val types = ArrayList<Int>()

        @k_2
        fun on(event: Presentable) {
            types.add(event.dataType)
        }
    }

    @Test
    fun downloadsTheToDoListAndPostsSuccess() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        val downloaded = Downloaded()
        e_2.c().register(downloaded)
        try {
            // The planners' to-do list is for staff accounts (type 6).
            DatabaseHelper.getInstance(app).daoFor(AccountDetails::class.java)
                .update(EventScribeApplication.getAccountDetails().apply { role = "6" })
            // The role change is saved to the database first and the session is cleared
            // afterwards. The service therefore sees role 6 only if it reads the saved account
            // again.
            EventScribeApplication.clearSession()
            // handleIntent runs the service's onHandleIntent on the test thread, so the download
            // has finished when the assertions below run.
            Robolectric.buildIntentService(TodoIntentService::class.java,
                Intent(app, TodoIntentService::class.java).putExtra("eventId", "3101")).create().handleIntent()
            val titles = DatabaseHelper.getInstance(app).daoFor(MeetingData::class.java).queryForAll().map { it.title }
            // containsAll lets the list hold other to-dos too; only these two titles are required.
            assertTrue(titles.containsAll(listOf("Check AV in Room 2", "Collect speaker slides")))
            // Exactly one Presentable, with dataType 29, is expected; any other Presentable
            // delivered to the listener fails this.
            assertEquals(listOf(29), downloaded.types)
        } finally {
            // Unregistering in finally keeps this listener out of later tests, even when an
            // assertion above fails.
            e_2.c().unregister(downloaded)
            server.stop(0)
        }
    }
}
