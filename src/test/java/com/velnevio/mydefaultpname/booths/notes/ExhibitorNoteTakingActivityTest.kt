package com.velnevio.mydefaultpname.booths.notes

import android.Manifest
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.booths.BoothData
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** C-01 / D1-07: the booth note screen, opened with the booth as the note buttons open it, keeps the note and records its audio note. */
@RunWith(RobolectricTestRunner::class)
class ExhibitorNoteTakingActivityTest {
    @Test
    fun noteIsKeptAndAudioRecordsOnlyWithTheMicrophone() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            val booth = BoothData().apply { boothID = "41"; appEventID = "3101" }
            val screen = Robolectric.buildActivity(ExhibitorNoteTakingActivity::class.java,
                Intent(app, ExhibitorNoteTakingActivity::class.java).putExtra("boothExtra", booth)).setup().get()
            val record = screen.findViewById<TextView>(R.id.exhibitor_notes_record)
            record.performClick()
            screen.onRequestPermissionsResult(4, arrayOf(Manifest.permission.RECORD_AUDIO), intArrayOf(-1))
            assertEquals(app.getString(R.string.microphone_permission_required), ShadowToast.getTextOfLatestToast())
            shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
            record.performClick()
            assertEquals(app.getString(R.string.stop), record.text.toString())
            assertNotNull(screen.recorder)
            record.performClick()
            assertEquals(app.getString(R.string.record), record.text.toString())
            screen.findViewById<EditText>(R.id.exhibitor_notes_text).setText("Ask about the 60x objective")
            screen.findViewById<TextView>(R.id.exhibitor_notes_save).performClick()
            val stored = DatabaseHelper.getInstance(app).daoFor(ExhibitorNotesData::class.java).queryForEq("notesBoothID", "41")
            assertEquals("Ask about the 60x objective", stored.single().notesText)
            assertNotNull(stored.single().audioFilename)
        } finally {
            server.stop(0)
        }
    }
}
