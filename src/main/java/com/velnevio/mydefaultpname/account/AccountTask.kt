package com.velnevio.mydefaultpname.account

import android.content.Context
import app.common.StateHolder
import com.velnevio.mydefaultpname.EventScribeApplication

/**
 * Background work on the signed-in account started from a screen. Kind 1 refreshes the account
 * from the event server.
 */
class AccountTask(private val context: Context, @JvmField val kind: Int) {
    fun start() {
        val conference = EventScribeApplication.getConference() ?: return
        val account = conference.account ?: return
        Thread({
            when (kind) {
                1 -> StateHolder(account.accountID, account.accountEventID, account.accountClientID, conference)
                    .canContinue()
                else -> throw UnsupportedOperationException("AccountTask kind $kind")
            }
        }, "AccountTask").start()
    }
}
