/*
 * Routes taps on the lead settings buttons to the activity's view model according to type: 0
 * requests a license, 1 relinquishes it, 2 turns continuous scanning on, and any other value turns
 * it off. Each action checks the activity's current state first, so a tap that asks for the state
 * already in effect does nothing.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import android.provider.Settings
import android.view.View
import app.support.AppUtils
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.getDeviceName

class LeadSettingsClickListener(
    val activity: LeadSettingsActivity,
    val type: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> {
                if (!activity.licenseEnabled) {
                    // The device is identified by Settings.Secure.ANDROID_ID and the helper's
                    // device name. The !! throws NullPointerException if either is null.
                    activity.viewModel.getLicenseFromServer(
                        Settings.Secure.getString(
                            activity.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )!!,
                        AppUtils.getDeviceName()!!
                    )
                }
            }
            1 -> {
                if (activity.licenseEnabled) {
                    activity.viewModel.relinquishLicense(
                        Settings.Secure.getString(
                            activity.contentResolver,
                            Settings.Secure.ANDROID_ID
                        )!!,
                        AppUtils.getDeviceName()!!
                    )
                }
            }
            2 -> {
                if (!activity.continuousScanEnabled) {
                    activity.viewModel.setScanMode(true)
                }
            }
            else -> {
                if (activity.continuousScanEnabled) {
                    activity.viewModel.setScanMode(false)
                }
            }
        }
    }
}
