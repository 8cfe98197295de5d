/*
 * Handles an intent carrying an "eventId" extra: it loads that conference and, only when a check
 * on the application context passes, asks AppUtils for a download option for type 29. On success
 * it queries config info for the event, reloads the conference and builds the option again, so the
 * reported status reflects the reloaded object. Once the option is done it posts a Presentable or
 * PresentableFailed event for 29 and logs the outcome under the channel label.
 */
package com.velnevio.mydefaultpname.todos

import android.app.IntentService
import android.content.Intent
import androidx.media3.common.f_2
import datatypes.ChannelAction
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.twitter.sdk.android.tweetui.l_2
import app.sync.queue.OrmDataStore
import dialogs.DialogUtils
import dr.e_2
import events.Presentable
import events.PresentableFailed
import app.support.AppUtils

/**
 * Background service which handles events that are downloading.
 */
class TodoIntentService

    : IntentService("TodoIntentService") {

    override fun onHandleIntent(intent: Intent?) {
        // The intent, its "eventId" extra and the conference lookup must all be non-null, or the
        // !! throws before any work starts.
        val todosConference = Conference.getConference(intent!!.getStringExtra("eventId"))!!
        if (l_2.w(applicationContext)) {
            var option = AppUtils.createDownloadOption(29, todosConference)
            var status = option.succeeded()
            if (status) {
                val eventId = todosConference.eventId
                val conferenceInfoDao: f_2 = OrmDataStore(applicationContext, 5)
                val conferenceInfoMap = ParamMap()
                conferenceInfoMap.add("appEventID", eventId)
                conferenceInfoDao.k(conferenceInfoMap) as ConfigInfo
                //update conference object
                val conference = Conference.getConference(todosConference.eventId)
                option = AppUtils.createDownloadOption(29, conference)
                // The status is overwritten only when the new option is done; otherwise the
                // earlier success stays.
                if (option.isDone()) {
                    status = option.succeeded()
                }
            }
            if (option.isDone()) {
                val statusText: String
                if (status) {
                    e_2.c().f(Presentable(29))
                    statusText = "success"
                }
                else {
                    e_2.c().f(PresentableFailed(29))
                    statusText = "failed"
                }
                DialogUtils.log(String.format("%s downloaded status - %s", ChannelAction.getLabel(29), statusText));
            }
        }
    }
}
