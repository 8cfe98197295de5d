package com.velnevio.mydefaultpname.account

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Background work (unique name "AccountUpdater") that refreshes the signed-in account from the
 * event server. Input: accountID, accountEventID, accountClientID; the work itself is in
 * runDoWork/updateAccount.
 */
class AccountUpdaterWorkService(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = runDoWork()
}
