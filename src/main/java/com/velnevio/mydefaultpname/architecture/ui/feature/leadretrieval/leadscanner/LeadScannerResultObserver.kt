/*
 * Handles LiveData emissions for the lead scanner, with cardType choosing how obj and each value
 * are read. For 0 and 1 the value is a Resource and obj an ActionHost whose obj is the
 * BaseActivity: a loading status shows progress, a success starts LeadScannerActivity with the
 * license id, and a failure either opens a dialog (0) or toasts the error (1). Any other cardType
 * treats obj as a SimpleScannerActivity and the value as a QRBadgeResponse.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import alerts.ChannelAction
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.badges.QRBadgeResponse
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity
import app.common.ActionHost
import app.dialogs.ClickHandler
import leaddata.LeadLicenseRequest
import resource.Resource

/**
 * [LeadScannerResultObserver] observes:
 *   0.) the license result, showing the license dialog when there is no license
 *   1.) the license result, showing the error as a toast when it fails
 *   2.) the badge response of [SimpleScannerActivity] for Registration Scanning
 */
class LeadScannerResultObserver constructor(private val obj: Any, private val cardType: Int) : Observer<Any> {

    /**
     * Casts are chosen by cardType alone, so an obj or value of the wrong type throws a
     * ClassCastException.
     */
    override fun onChanged(value: Any) {
        when (cardType) {
            0 -> {
                val data = value as Resource<*>
                val host = obj as ActionHost
                val activity = host.obj as BaseActivity
                // Branches on the status ordinal: 2 shows progress, 0 reads the result, 1 handles
                // failure; any other ordinal does nothing.
                when (data.status.ordinal) {
                    2 -> activity.showProgress()
                    0 -> {
                        activity.hideProgress()
                        // A success must carry a non-null LeadLicenseRequest, since the !! throws
                        // otherwise.
                        val licenseId = (data.data as LeadLicenseRequest?)!!.licenseId
                        // start new activity for scanning with the licence id
                        val intent = Intent(activity, LeadScannerActivity::class.java)
                        intent.putExtra("LICENSE_ID", licenseId)
                        activity.startActivity(intent)
                    }
                    1 -> {
                        activity.hideProgress()
                        // Configured labels are used when set and not blank
                        val info = EventScribeApplication.getConfigInfo()
                        // Each label falls back to a string resource when leadRetrieval, labels or
                        // the label is null, or the text is blank; for example a title of only
                        // spaces shows R.string.lead_retrieval.
                        val title = if (info.leadRetrieval?.labels?.title != null
                                && info.leadRetrieval?.labels?.title!!.isNotBlank()) {
                            info.leadRetrieval.labels.title
                        } else {
                            activity.getString(R.string.lead_retrieval)
                        }
                        val message = if (info.leadRetrieval?.labels?.noLicenseText != null
                                && info.leadRetrieval?.labels?.noLicenseText!!.isNotBlank()) {
                            info.leadRetrieval.labels.noLicenseText
                        } else {
                            activity.getString(R.string.no_license_text)
                        }
                        val buttonText = if (info.leadRetrieval?.labels?.licenseButtonText != null
                                && info.leadRetrieval?.labels?.licenseButtonText!!.isNotBlank()) {
                            info.leadRetrieval.labels.licenseButtonText
                        } else {
                            activity.getString(R.string.get_license)
                        }
                        // The dialog is made non-cancelable below, so back presses and outside
                        // taps do not close it; the positive button passes host to ClickHandler
                        // with 3.
                        val builder = AlertDialog.Builder(activity).setTitle(title)
                        builder.setMessage(message)
                        builder.setPositiveButton(buttonText, ClickHandler(host, 3))
                        builder.setNegativeButton(R.string.cancel, DialogClickListener(0))
                            .setCancelable(false)
                            .create()
                            .show()
                    }
                }
            }
            // Same progress and success handling as cardType 0, but a failure only shows a toast.
            1 -> {
                val data = value as Resource<*>
                val host = obj as ActionHost
                val activity = host.obj as BaseActivity
                when (data.status.ordinal) {
                    2 -> activity.showProgress()
                    0 -> {
                        activity.hideProgress()
                        val licenseId = (data.data as LeadLicenseRequest?)!!.licenseId
                        // start new activity for scanning with the licence id
                        val intent = Intent(activity, LeadScannerActivity::class.java)
                        intent.putExtra("LICENSE_ID", licenseId)
                        activity.startActivity(intent)
                    }
                    1 -> {
                        activity.hideProgress()
                        // A failure must carry a non-null error, whose message becomes the toast
                        // text.
                        val error = data.error!!
                        // show toast
                        ChannelAction.toast(activity, error.message)
                    }
                }
            }
            // SimpleScanner observer for Registration Scanning
            else -> {
                // Runs on the scanner activity itself: hides its progress bar, toasts the response
                // message, then finishes the activity.
                val response = value as QRBadgeResponse
                with(obj as SimpleScannerActivity) {
                    // Stop spinning
                    progressBar.visibility = View.INVISIBLE

                    // Show the response message
                    ChannelAction.toast(this, response.message)
                    finish()
                }
            }
        }
    }
}
