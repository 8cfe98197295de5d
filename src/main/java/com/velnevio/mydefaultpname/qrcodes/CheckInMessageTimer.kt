package com.velnevio.mydefaultpname.qrcodes

import android.os.CountDownTimer

/**
 * Keeps a check-in result up for [seconds] (at least one), then closes the result dialog (when one
 * was shown) or clears the status line, and scanning resumes.
 */
class CheckInMessageTimer(
    private val success: Boolean,
    private val activity: CheckInScannerActivity,
    private val dialogShown: Boolean,
    seconds: Int
) : CountDownTimer(maxOf(seconds, 1) * 1000L, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
    }

    override fun onFinish() {
        if (activity.isFinishing) return
        if (dialogShown) {
            activity.resultDialog?.dismiss()
        } else {
            activity.showStatusMessage(activity.getColor(android.R.color.transparent), "")
        }
        activity.resumeScanning()
    }
}
