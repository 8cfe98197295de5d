/*
 * Runs updateAccount on Dispatchers.IO and returns its Result unchanged, keeping that blocking
 * work off the calling thread.
 */
package com.velnevio.mydefaultpname.account

import androidx.work.ListenableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountUpdaterWorkService.runDoWork(): ListenableWorker.Result =
    withContext(Dispatchers.IO) {
        return@withContext updateAccount()
    }
