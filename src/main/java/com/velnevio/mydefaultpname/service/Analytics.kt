package com.velnevio.mydefaultpname.service

import android.content.Intent
import app.nav.Navigator
import com.velnevio.mydefaultpname.reporting.ReportingData

/**
 * Started in the foreground (extra "eventId") once an event's data has been retrieved: records in
 * the event's usage log that its data was loaded, at whole seconds since the epoch, for the next
 * report upload.
 */
class Analytics : BaseIntentService("Analytics") {

    override fun onHandleIntent(intent: Intent?) {
        prepare()
        val data = ReportingData()
        data.appEventID = intent?.getStringExtra("eventId") ?: return
        data.dataId = "EventInfoLoaded"
        data.dataType = "LogData"
        data.extraData = (System.currentTimeMillis() / 1000).toString()
        Navigator.sendReport(data)
    }
}
