/*
 * Runs deleteAccount on the IO dispatcher, since that routine blocks on a network post.
 */
package com.velnevio.mydefaultpname.account

import androidx.work.ListenableWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AccountDeleteWorkService.runDoWork(): ListenableWorker.Result =
    withContext(Dispatchers.IO) {
        return@withContext deleteAccount()
    }
