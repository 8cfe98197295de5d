package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import androidx.appcompat.app.AlertDialog

/** Confirms a scanned badge; closing it tells the scanner screen to go on. */
class LeadScanDialog(private val activity: LeadScannerActivity, private val scannedText: String) {

    private var dialog: AlertDialog? = null

    fun show() {
        dialog = AlertDialog.Builder(activity)
            .setTitle("Lead scanned")
            .setMessage(scannedText)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> app.actions2.DispatchAction(1, this, activity).run() }
            .show()
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }
}
