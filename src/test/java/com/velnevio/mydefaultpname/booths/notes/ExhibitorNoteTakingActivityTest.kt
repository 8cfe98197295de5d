package com.velnevio.mydefaultpname.booths.notes

import android.Manifest
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.sync.SyncData
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import java.util.Base64

/**
 * C-01 / D1-07: from the home, booth 41's Take Notes opens the booth note screen, which keeps the
 * note, records its audio note, and pushes both to the event server.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorNoteTakingActivityTest {
    @Test
    fun noteAndAudioAreKeptAndPushed() {
        val app = RuntimeEnvironment.getApplication()
        val (server, home) = BrickWallStart.open()
        try {
            val search = ProgramStart.tapThrough(home, "Exhibit Hall", 2)
            search.findViewById<ListView>(R.id.booth_list).performItemClick(null, 1, 1)
            val booth = BrickWallStart.next(search) as BoothDisplayActivity
            val notes = ArrayList<View>()
            booth.window.decorView.findViewsWithText(notes, app.getString(R.string.take_notes), View.FIND_VIEWS_WITH_TEXT)
            notes.single().performClick()
            val screen = BrickWallStart.next(booth) as ExhibitorNoteTakingActivity
            val record = screen.findViewById<TextView>(R.id.exhibitor_notes_record)
            record.performClick()
            screen.onRequestPermissionsResult(4, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
            assertEquals(app.getString(R.string.microphone_permission_required), ShadowToast.getTextOfLatestToast())
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            record.performClick()
            assertEquals(app.getString(R.string.stop), record.text.toString())
            assertNotNull(screen.recorder)
            // A device's recorder writes the audio to the note's file; Robolectric's writes nothing.
            File(screen.filesDir, screen.note.audioFilename).writeBytes(ByteArray(2048) { it.toByte() })
            record.performClick()
            assertEquals(app.getString(R.string.record), record.text.toString())
            screen.findViewById<EditText>(R.id.exhibitor_notes_text).setText("Ask about the 60x objective")
            screen.findViewById<TextView>(R.id.exhibitor_notes_save).performClick()
            val db = DatabaseHelper.getInstance(app)
            val stored = db.daoFor(ExhibitorNotesData::class.java).queryForEq("notesBoothID", "41").single()
            assertEquals(listOf("Ask about the 60x objective", "5101"), listOf(stored.notesText, stored.notesCompanyID))
            val end = System.currentTimeMillis() + 20_000
            val pushed = { db.daoFor(SyncData::class.java).queryForEq("dataId", stored.notesID).any { it.synced == "1" } }
            while (!pushed() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertTrue(pushed())
            // The stand-in serves the account's notes with what it stored: the note and its audio's upload.
            val served = URL("http://127.0.0.1:${server.address.port}/app/exhibitors/ExNotesDocking2013-01.asp?AccountID=9001").readText()
            val b64 = { text: String -> Base64.getEncoder().encodeToString(text.toByteArray()) }
            assertTrue(served, listOf("Ask about the 60x objective", "5101", "zzz.m4a").all { served.contains(b64(it)) })
        } finally {
            server.stop(0)
        }
    }
}
