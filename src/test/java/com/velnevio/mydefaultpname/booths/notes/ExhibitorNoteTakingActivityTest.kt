/*
 * Drives the booth note screen end to end under Robolectric. Each test opens the home with
 * BrickWallStart.open() and reaches a booth's Take Notes screen through openNotes. It then reads
 * back what the screen stored in the database and what arrived at the local server. The first test
 * covers the microphone permission, one recording cycle, a saved note and its SyncData row being
 * marked synced. The second saves a note with no text, checks that it gets no SyncData row, and
 * checks that a later poster bookmark is still pushed. Both tests stop the server in a finally
 * block.
 */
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
 * From the home, booth 41's Take Notes opens the booth note screen, which keeps the
 * note, records its audio note, and pushes both to the event server.
 */
@RunWith(RobolectricTestRunner::class)
class ExhibitorNoteTakingActivityTest {
    /** Exhibit Hall → the booth at [position] of the booth list → Take Notes. */
    private fun openNotes(home: android.app.Activity, position: Int): ExhibitorNoteTakingActivity {
        // The returned screen must hold R.id.booth_list, or the next line fails; the third
        // argument is handed to ProgramStart.tapThrough unchanged.
        val search = ProgramStart.tapThrough(home, "Exhibit Hall", 2)
        // performItemClick with a null view fires the list's item listener for that row. As the
        // queries below show, position 1 leads to booth 41 and position 3 to booth 42.
        search.findViewById<ListView>(R.id.booth_list).performItemClick(null, position, position.toLong())
        val booth = BrickWallStart.next(search) as BoothDisplayActivity
        val notes = ArrayList<View>()
        // With FIND_VIEWS_WITH_TEXT, every view in the window whose text contains the Take Notes
        // label is collected. single() then fails the test if the label shows up zero times or
        // more than once.
        booth.window.decorView.findViewsWithText(notes, booth.getString(R.string.take_notes), View.FIND_VIEWS_WITH_TEXT)
        notes.single().performClick()
        return BrickWallStart.next(booth) as ExhibitorNoteTakingActivity
    }

    @Test
    fun noteAndAudioAreKeptAndPushed() {
        val app = RuntimeEnvironment.getApplication()
        val (server, home) = BrickWallStart.open()
        try {
            val screen = openNotes(home, 1)
            val record = screen.findViewById<TextView>(R.id.exhibitor_notes_record)
            record.performClick()
            // Delivers the result directly with -1, which is PackageManager.PERMISSION_DENIED, so
            // the screen must answer with the permission toast checked next.
            screen.onRequestPermissionsResult(4, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
            assertEquals(app.getString(R.string.microphone_permission_required), ShadowToast.getTextOfLatestToast())
            // Once the shadow application holds the permission, the second tap starts recording:
            // the label turns to Stop and the screen's recorder is set.
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            record.performClick()
            assertEquals(app.getString(R.string.stop), record.text.toString())
            assertNotNull(screen.recorder)
            // A device's recorder writes the audio to the note's file; Robolectric's writes nothing.
            File(screen.filesDir, screen.note.audioFilename).writeBytes(ByteArray(2048) { it.toByte() })
            // The third tap stops recording, and the label returns to Record.
            record.performClick()
            assertEquals(app.getString(R.string.record), record.text.toString())
            screen.findViewById<EditText>(R.id.exhibitor_notes_text).setText("Ask about the 60x objective")
            screen.findViewById<TextView>(R.id.exhibitor_notes_save).performClick()
            val db = DatabaseHelper.getInstance(app)
            // notesBoothID is compared as the string "41". single() requires exactly one stored
            // note for that booth.
            val stored = db.daoFor(ExhibitorNotesData::class.java).queryForEq("notesBoothID", "41").single()
            // The stored note keeps the typed text and the company id 5101 of the booth opened at
            // position 1.
            assertEquals(listOf("Ask about the 60x objective", "5101"), listOf(stored.notesText, stored.notesCompanyID))
            // Polls for up to 20 seconds. Each round drains the main looper and sleeps 50 ms, and
            // the loop stops once some SyncData row whose dataId is the note's id has synced equal
            // to "1". assertTrue fails if the deadline passed first.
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
            // Each expected value is Base64-encoded before it is searched for, so the match is
            // against the encoded fields. The served text is the failure message. All three
            // values, the note text, the company id and zzz.m4a, must appear.
            assertTrue(served, listOf("Ask about the 60x objective", "5101", "zzz.m4a").all { served.contains(b64(it)) })
        } finally {
            server.stop(0)
        }
    }

    /** Booth 42's note saved without text stays on the device, unqueued, and poster 303's later bookmark reaches the stand-in. */
    @Test
    fun noteWithoutTextHoldsBackNoLaterPush() {
        val (server, home) = BrickWallStart.open()
        try {
            // Position 3 opens booth 42. Save is tapped with the text field left empty, and the
            // next query's single() requires that a note row was still stored.
            openNotes(home, 3).findViewById<TextView>(R.id.exhibitor_notes_save).performClick()
            val db = DatabaseHelper.getInstance(home)
            val kept = db.daoFor(ExhibitorNotesData::class.java).queryForEq("notesBoothID", "42").single()
            // An empty SyncData list for the note's id shows that the note was never queued for
            // pushing.
            assertEquals(emptyList<SyncData>(), db.daoFor(SyncData::class.java).queryForEq("dataId", kept.notesID))
            // The lambda keeps only search results of type 3; ProgramStart.fromSearch searches the
            // home for zebrafish.
            val search = ProgramStart.fromSearch(home, "zebrafish") { it.type == 3 }
            val results = search.findViewById<android.widget.ExpandableListView>(R.id.search_results)
            val adapter = results.expandableListAdapter
            // single() picks the one result group whose first child is a PosterData, and fails if
            // there are none or several.
            val posters = (0 until adapter.groupCount).single { adapter.getChild(it, 0) is com.velnevio.mydefaultpname.posters.PosterData }
            // getChildView with a null convertView builds a fresh row for the poster, and tapping
            // its bookmark icon starts the push.
            adapter.getChildView(posters, 0, false, null, results).findViewById<View>(R.id.row_bookmarked_iv).performClick()
            // ProgramStart.pushes is read line by line on every check. The same 20-second polling
            // as the first test waits for a line containing posterid=303.
            val stored = { java.nio.file.Files.readAllLines(ProgramStart.pushes).any { it.contains("posterid=303") } }
            val end = System.currentTimeMillis() + 20_000
            while (!stored() && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertTrue(stored())
        } finally {
            server.stop(0)
        }
    }
}
