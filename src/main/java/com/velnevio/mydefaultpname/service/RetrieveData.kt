package com.velnevio.mydefaultpname.service

import android.content.Intent

/**
 * An event data retrieval service started with startForegroundService: each intent first puts the
 * service in the foreground (see [BaseIntentService.prepare]); subclasses then retrieve their data.
 */
open class RetrieveData : BaseIntentService("RetrieveData") {
    override fun onHandleIntent(intent: Intent?) {
        prepare()
    }
}
