package com.velnevio.mydefaultpname.booths.notes

import android.media.MediaRecorder
import android.os.Bundle
import android.widget.Toast
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * Booth note taking: the note of the booth given in "boothExtra" and, while one runs, the
 * recorder of its audio note.
 */
class ExhibitorNoteTakingActivity : BaseActivity() {
    @JvmField
    var recorder: MediaRecorder? = null

    @JvmField
    var note = ExhibitorNotesData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        note.appEventID = getConference()?.eventId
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
