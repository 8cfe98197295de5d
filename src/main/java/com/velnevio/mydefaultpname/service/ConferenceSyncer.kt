package com.velnevio.mydefaultpname.service

import android.content.Context
import androidx.work.l_2
import com.velnevio.mydefaultpname.conference.Conference

/**
 * Syncs one conference's data for the user: [beginSync] pulls the user's favorites for it
 * (l_2 kind 16). [retryDelayMillis] is how long a retry waits (see SyncThread).
 */
class ConferenceSyncer(@JvmField val context: Context) {
    @JvmField
    var conference: Conference? = null

    @JvmField
    var retryDelayMillis: Long = 0L

    fun beginSync() {
        val current = conference ?: return
        l_2(16, context, current).run()
    }
}
