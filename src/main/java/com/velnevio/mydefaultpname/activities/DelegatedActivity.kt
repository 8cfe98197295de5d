package com.velnevio.mydefaultpname.activities

import android.os.Bundle
import com.velnevio.mydefaultpname.base.BaseActivity
import delegates.ActivityDelegates

/**
 * A screen whose content comes from the delegate registered in [ActivityDelegates] under the extra
 * "activityDelegateExtraId"; "startingOptions" tells the delegate it runs as part of first-run setup.
 */
class DelegatedActivity : BaseActivity() {
    @JvmField
    var delegate: ActivityDelegates.Delegate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getIntExtra("activityDelegateExtraId", -1)
        val startingOptions = intent.getBooleanExtra("startingOptions", false)
        delegate = ActivityDelegates.getInstance().get(id)
        delegate?.onCreate(this, savedInstanceState, startingOptions)
    }
}
