/*
 * On each handled intent, runs the base class handling, looks up the conference named by the
 * eventId extra and hands an l_2 task for it to the shared executor. When that conference has an
 * account, it also enqueues an AccountUpdaterWorkService request carrying the account's client,
 * event and account IDs. The request uses the unique name AccountUpdater with APPEND, so it queues
 * behind any pending run instead of replacing it.
 */
package com.velnevio.mydefaultpname.config

import android.content.Intent
import androidx.work.ExistingWorkPolicy
import androidx.work.g_2
import androidx.work.l_2
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.service.RetrieveData
import common.PresentationDataCompanion
import common.RequestSpec
import executors.AppExecutors
import androidx.work.WorkManager

open class ConfigDownloaderService : RetrieveData() {
    final override fun onHandleIntent(intent: Intent?) {
        super.onHandleIntent(intent)
        // The intent must be non-null, or the !! throws before anything is scheduled.
        val conf: Conference = Conference.getConference(intent!!.getStringExtra("eventId"))
        AppExecutors.executor.execute(l_2(16, applicationContext, conf))

        if (conf.account != null) {
            val builder =
                PresentationDataCompanion(AccountUpdaterWorkService::class.java)
            val data: MutableMap<String, String> = HashMap()
            data["accountClientID"] = conf.account.accountClientID
            data["accountEventID"] = conf.account.accountEventID
            data["accountID"] = conf.account.accountID
            val workData = g_2(data)
            g_2.c(workData)
            (builder.spec as RequestSpec).inputData = workData

            val request = builder.build()
            WorkManager.getInstance(applicationContext)
                .enqueueUniqueWork(
                    "AccountUpdater",
                    ExistingWorkPolicy.APPEND, request
                )
        }
    }
}
