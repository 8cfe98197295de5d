/*
 * Recolors a compound button's text whenever its checked state changes: a checked button takes the
 * configured nav background color and an unchecked one the nav foreground color. Each change also
 * refetches the app config and stores it on the activity.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import android.graphics.Color
import android.widget.CompoundButton
import com.velnevio.mydefaultpname.EventScribeApplication

class LeadSettingsCheckedListener(
    val activity: LeadSettingsActivity,
    val type: Int
) : android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * Both branches of the when apply the same colors, so type does not alter the result.
     * Color.parseColor throws IllegalArgumentException if the configured string is not a valid
     * color.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (type) {
            0 -> {
                if (isChecked) {
                    buttonView.setTextColor(Color.parseColor(EventScribeApplication.getAppConfig().also { activity.appConfig = it }.navBgColor))
                } else {
                    buttonView.setTextColor(Color.parseColor(EventScribeApplication.getAppConfig().also { activity.appConfig = it }.navFgColor))
                }
            }
            else -> {
                if (isChecked) {
                    buttonView.setTextColor(Color.parseColor(EventScribeApplication.getAppConfig().also { activity.appConfig = it }.navBgColor))
                } else {
                    buttonView.setTextColor(Color.parseColor(EventScribeApplication.getAppConfig().also { activity.appConfig = it }.navFgColor))
                }
            }
        }
    }
}
