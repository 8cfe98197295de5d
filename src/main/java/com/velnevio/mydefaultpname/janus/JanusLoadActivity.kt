package com.velnevio.mydefaultpname.janus

import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.velnevio.microscopy.R

/** The event load screen, which can scan an event's QR code (needs the camera). */
class JanusLoadActivity : AppCompatActivity() {
    fun onPermissionDenied() {
        Toast.makeText(this, R.string.permission_required, Toast.LENGTH_LONG).show()
    }
}
