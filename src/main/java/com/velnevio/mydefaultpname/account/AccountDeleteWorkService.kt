package com.velnevio.mydefaultpname.account

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Background work that asks the event server to delete the signed-in account (unique work
 * "AccountDeleter", input accountID, accountKey, accountEventID, accountClientID).
 */
class AccountDeleteWorkService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runDoWork()
}
