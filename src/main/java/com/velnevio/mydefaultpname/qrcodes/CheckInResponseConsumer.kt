/*
 * Handles the results of a check-in scan for a CheckInScannerActivity, with the branch chosen by
 * the kind given at construction. Kind 0 takes a CheckInPostResponse, kind 1 takes a
 * CheckInStatus, and any other kind takes a Throwable. For a response, it refreshes the activity's
 * config info and builds a CheckInResultView bound to that response. It then plays a success or
 * failure sound and shows either a result dialog or a red status message. Finally it starts a
 * CheckInMessageTimer and reloads the check-in status, while status and error values only set or
 * clear the scanner's bottom text.
 */
package com.velnevio.mydefaultpname.qrcodes

import android.media.MediaPlayer
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.presentations.checkins.CheckInStatus
import io.reactivex.rxjava3.functions.Consumer
import util.StringChecks
import views.CheckInResultView

/**
 * Each branch casts obj to the type its kind expects, and a mismatch throws ClassCastException. So
 * an instance must only receive items that fit its kind.
 */
class CheckInResponseConsumer(val activity: CheckInScannerActivity, val kind: Int) : Consumer<Any> {
    override fun accept(obj: Any) {

        when (this.kind) {
            // Check-in response
            0 -> {
                val checkInPostResponse = obj as CheckInPostResponse
                with(this.activity) {
                    // A finishing activity gets no view, sound, dialog or timer, and the response
                    // is dropped.
                    if (isFinishing) {
                        return
                    } else {
                        // An empty msg sends the flow to the unrecognized-QR message below instead
                        // of the dialog, whatever the status says.
                        val showSameToast = checkInPostResponse.msg == ""
                        val info = EventScribeApplication.getConfigInfo()
                        configInfo = info
                        val dialogView = CheckInResultView(this)
                        dialogView.activity = this
                        dialogView.checkInPostResponse = checkInPostResponse
                        dialogView.configInfo = info
                        resultView = dialogView
                        // The status is turned to text and tested with StringChecks.isTrue. That
                        // flag picks the sound, the value bound to the dialog, and the timer's
                        // first argument.
                        val isSuccess = StringChecks.isTrue(checkInPostResponse.status.toString())

                        // good_bell plays on success and broken_glass otherwise.
                        var beep = MediaPlayer.create(
                            applicationContext, if (isSuccess) R.raw.good_bell else R.raw.broken_glass
                        )

                        try {
                            if (beep.isPlaying) {
                                beep.stop()
                                beep.release()
                                beep = MediaPlayer.create(
                                    applicationContext,
                                    if (isSuccess) R.raw.good_bell else R.raw.broken_glass
                                )
                            }
                            // The player releases itself when playback ends. Any exception from
                            // playback is printed and the result is still shown.
                            beep.setOnCompletionListener { it.release() }
                            beep.start()
                        } catch (ie: Exception) {
                            ie.printStackTrace()
                        }

                        // For example, msg "Welcome" with a true status binds true and shows the
                        // dialog, the same msg with a false status binds false and shows it, and
                        // msg "" shows the red message. resultView is set above, before these
                        // calls.
                        if ((!showSameToast) && (isSuccess)) {
                            bindResult(
                                isSuccess
                            )
                            buildResultDialog().show()
                        } else if ((!showSameToast) && (!isSuccess)) {
                            bindResult(
                                isSuccess
                            )
                            buildResultDialog().show()
                        } else {
                            val text = getString(R.string.unrecognized_login_qr_error)
                            showStatusMessage(
                                getColor(R.color.deep_red),
                                text
                            )
                        }

                        // Config is read again here, so the timer gets the checkInMessageTime from
                        // this later read rather than from the one above.
                        val latestConfig = EventScribeApplication.getConfigInfo()
                        configInfo = latestConfig
                        val checkInMessageTime = latestConfig.checkInMessageTime

                        // The third argument is false exactly when msg was empty, that is, when
                        // the red message was shown instead of a dialog.
                        CheckInMessageTimer(
                            isSuccess, this, !showSameToast, checkInMessageTime
                        ).start()
                        // The status line shows the count with this check-in.
                        loadCheckInStatus()
                    }
                }
            }
            // Status update
            1 ->{
                (obj as CheckInStatus).also { code -> activity.scannerBottomText .text = code.toString() }
            }
            // Error
            else -> {
                // The throwable's content is not shown; only the bottom text is cleared.
                with(obj as Throwable) {
                    activity.scannerBottomText.text = ""
                }
            }
        }
    }
}
