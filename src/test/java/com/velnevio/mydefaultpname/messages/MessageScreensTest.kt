/*
 * Exercises the message, to-do and meeting screens from the event's home screen. It steps from
 * screen to screen by building the activity each started Intent names. Results are read back from
 * the app database. Outgoing changes are queued as SyncData rows, and pushed checks that the
 * single row for a type and ID has synced set to "1". Each test stops the server in finally.
 */
package com.velnevio.mydefaultpname.messages

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.widget.ListView
import android.widget.TextView
import app.nav.Navigator
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.velnevio.mydefaultpname.meeting.MeetingData
import com.velnevio.mydefaultpname.sync.SyncData
import com.velnevio.mydefaultpname.todos.TodoDetailActivity
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** The message, to-do and meeting screens, from the event's home. */
@RunWith(RobolectricTestRunner::class)
class MessageScreensTest {

    /**
     * Resolves the activity class from the Intent's component name and runs the full create, start
     * and resume setup, so any started Intent can be followed. An Intent with no component throws
     * here.
     */
    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    private fun db(from: Activity) = DatabaseHelper.getInstance(from)

    /** Confirms the dialog the screen shows last. */
    private fun confirm() {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling lets the work posted by the confirm button, such as the delete and the finish,
        // complete before the caller asserts.
        ShadowLooper.idleMainLooper()
    }

    /** Whether the queued push of [type] [id] reached the stand-in. */
    private fun pushed(from: Activity, type: String, id: String) =
        db(from).getRuntimeExceptionDao<com.j256.ormlite.dao.RuntimeExceptionDao<SyncData, Int>, SyncData>(SyncData::class.java)
            .queryForFieldValuesArgs(mapOf("dataType" to type, "dataId" to id)).single().synced == "1"

    /** A message row opens the message; the stand-in's message from Ravi Okafor is answered to its sender through the message push. */
    @Test
    fun messageRowOpensTheMessageAndReplies() {
        val (server, home) = BrickWallStart.open()
        try {
            Navigator.openMessages(home)
            // Row 0 is clicked with a null view. The details screen opened from it must show that
            // message's text and mark it viewed with "1".
            val list = start(shadowOf(home).nextStartedActivity)
            list.findViewById<ListView>(R.id.message_list).performItemClick(null, 0, 0)
            val details = start(shadowOf(list).nextStartedActivity) as MessageDetailsActivity
            assertEquals("I am at poster 12 until noon.", details.findViewById<TextView>(R.id.message_details_text).text.toString())
            assertEquals("1", details.message.viewed)

            details.findViewById<android.view.View>(R.id.message_details_reply).performClick()
            val send = start(shadowOf(details).nextStartedActivity)
            assertEquals("9002", send.intent.getStringExtra("accountTO"))
            // The reply screen receives the original sender's account 9002 as accountTO and
            // prefixes the title with "Re: ".
            assertEquals("Re: Meet at the poster?", send.findViewById<TextView>(R.id.send_message_title).text.toString())
            send.findViewById<TextView>(R.id.send_message_text).text = "On my way."
            send.findViewById<android.view.View>(R.id.send_message_send).performClick()
            val queued = db(home).daoFor(SyncData::class.java).queryForEq("dataType", "MessageData").single()
            // The queued push body joins the recipient, title and text with @@@ separators.
            // single() also fails if more than one message row was queued.
            assertTrue(queued.postData.contains("@@@9002@@@Re: Meet at the poster?@@@On my way.@@@"))
            // The synced flag is read right after the send click, with no wait in between.
            assertTrue(pushed(home, "MessageData", queued.dataId))
            assertTrue(send.isFinishing)
        } finally {
            server.stop(0)
        }
    }

    /** Confirming delete removes the to-do's and the meeting's rows; the meeting's removal is pushed as unscheduled. */
    @Test
    fun deleteConfirmsRemoveTheRows() {
        val (server, home) = BrickWallStart.open()
        try {
            val meetings = db(home).getRuntimeExceptionDao<com.j256.ormlite.dao.RuntimeExceptionDao<MeetingData, Int>, MeetingData>(MeetingData::class.java)
            // To-dos and meetings are both MeetingData rows in one table. The to-do has no date,
            // times or location, and the meeting has all of them. create() fills in the id that
            // each screen's extra uses below.
            val todo = MeetingData().apply { appEventID = "3101"; title = "Collect speaker slides" }
            val meeting = MeetingData().apply { appEventID = "3101"; title = "Booth 41 demo"; date = "5/5/2026"
                startTime = "10:00 AM"; endTime = "10:30 AM"; location = "Hall B" }
            meetings.create(todo)
            meetings.create(meeting)

            // Each screen is opened directly with the row id in its extra instead of through
            // navigation.
            val todoScreen = start(Intent(home, TodoDetailActivity::class.java).putExtra("todoId", todo.id))
            todoScreen.findViewById<android.view.View>(R.id.item_detail_delete).performClick()
            confirm()
            assertNull(meetings.queryForId(todo.id))
            assertTrue(todoScreen.isFinishing)

            val meetingScreen = start(Intent(home, MeetingActivity::class.java).putExtra("meetingId", meeting.id))
            assertEquals("Booth 41 demo", meetingScreen.findViewById<TextView>(R.id.item_detail_title).text.toString())
            meetingScreen.findViewById<android.view.View>(R.id.item_detail_delete).performClick()
            confirm()
            assertNull(meetings.queryForId(meeting.id))
            // Only the meeting's removal is checked for a push. The to-do's deletion is checked
            // through the missing row and the finishing screen.
            assertTrue(pushed(home, "MeetingData", meeting.id.toString()))
        } finally {
            server.stop(0)
        }
    }
}
