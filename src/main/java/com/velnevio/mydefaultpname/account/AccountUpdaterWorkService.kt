package com.velnevio.mydefaultpname.account

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.common.StateHolder
import com.velnevio.mydefaultpname.EventScribeApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Background work (unique name "AccountUpdater") that refreshes the signed-in account from the
 * event server. Input: accountID, accountEventID, accountClientID.
 */
class AccountUpdaterWorkService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        val conference = EventScribeApplication.getConference() ?: return@withContext Result.failure()
        val update = StateHolder(
            inputData.getString("accountID"),
            inputData.getString("accountEventID"),
            inputData.getString("accountClientID"),
            conference
        )
        if (update.requestAccountUpdate()) Result.success() else Result.retry()
    }
}
