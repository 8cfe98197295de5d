package com.velnevio.mydefaultpname.janus.settings

import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.Fragment

/** The event loader's settings; its progress dialog shows while cached event content is removed. */
class JanusSettingsFragment : Fragment() {

    lateinit var progressDialog: ProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        progressDialog = ProgressDialog(requireContext())
        progressDialog.isIndeterminate = true
        progressDialog.setCancelable(false)
    }

    override fun onDestroy() {
        progressDialog.dismiss()
        super.onDestroy()
    }
}
