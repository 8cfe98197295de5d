/*
 * Lets the user edit and save the note on one booth. onCreate finds the stored note for the
 * current event and booth, or builds a new one, and then wires the record and save buttons. Save
 * stores the note locally. When the note has text, save also queues a SyncData payload for the
 * push and starts sync before the screen closes. onStop releases any recorder.
 */
package com.velnevio.mydefaultpname.booths.notes

import android.Manifest
import android.media.MediaRecorder
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.adapters.TaggedDelegate
import app.nav.Navigator
import app.sync.SyncService
import app.sync.queue.OrmDataStore
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.sync.SyncData
import database.DatabaseHelper

/**
 * Booth note taking: the note of the booth given in "boothExtra" and, while one runs, the
 * recorder of its audio note.
 */
class ExhibitorNoteTakingActivity : BaseActivity() {
    /**
     * Released and set to null in onStop, so a stopped screen holds no recorder.
     */
    @JvmField
    var recorder: MediaRecorder? = null

    @JvmField
    var note = ExhibitorNotesData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_note_taking)
        // Without the extra, booth is null: the lookup and the ids then use null, and a new note's
        // id reads "null_<millis>".
        val booth = intent.getSerializableExtra("boothExtra") as BoothData?
        val store = OrmDataStore(applicationContext, 18)
        val params = mapOf("appEventID" to getConference()?.eventId, "notesBoothID" to booth?.boothID)
        note = store.k(params) as ExhibitorNotesData? ?: ExhibitorNotesData().apply {
            // The id is the booth id plus the creation time; for example, booth "B7" at
            // 1700000000000 gives "B7_1700000000000".
            notesID = "${booth?.boothID}_${System.currentTimeMillis()}"
            notesBoothID = booth?.boothID
        }
        // Set after the lookup, so loaded and new notes alike carry the current event and the
        // booth's company.
        note.appEventID = getConference()?.eventId
        note.notesCompanyID = booth?.companyID
        val text = findViewById<EditText>(R.id.exhibitor_notes_text)
        text.setText(note.notesText)
        val record = findViewById<TextView>(R.id.exhibitor_notes_record)
        record.setOnClickListener {
            runWithPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), TaggedDelegate(record, 12, this, false))
        }
        findViewById<TextView>(R.id.exhibitor_notes_save).setOnClickListener {
            note.notesText = text.text.toString()
            // Stored before the text check, so even an empty note is saved; createOrUpdate inserts
            // the note or replaces it by notesID.
            DatabaseHelper.getInstance(applicationContext).daoFor(ExhibitorNotesData::class.java).createOrUpdate(note)
            // Queued for the notes push (PushSyncTask 11), which sends the audio note with it; that
            // push needs the text, so a note without text is kept on the device.
            if (note.notesText.isNullOrEmpty()) {
                finish()
                return@setOnClickListener
            }
            val account = getConference().account
            val syncData = SyncData()
            syncData.dataId = note.notesID
            syncData.dataType = "ExhibitorNotesData"
            // Ten positional fields joined by "@@@"; a null field becomes the text "null".
            syncData.postData = listOf(account.accountID, account.accountFirstName, account.accountLastName, account.accountKey,
                account.accountEmail, getConference().clientId, note.appEventID, note.notesBoothID, note.notesCompanyID,
                note.notesText).joinToString("@@@")
            // The record is stored first, and then the same record is handed to the sync start.
            SyncService(applicationContext, getConference()).saveSyncData(syncData)
            Navigator.startSync(applicationContext, syncData, null, null)
            finish()
        }
    }

    fun showMessage(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    override fun onStop() {
        super.onStop()
        recorder?.release()
        recorder = null
    }
}
