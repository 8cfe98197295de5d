package com.velnevio.mydefaultpname.container

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dr.e_2

/**
 * Loads the container of the id in "containerEventIdExtra" (type in "containerTypeExtra", 0 when
 * not given): posts it on the event bus as a [ContainerEvent] for the waiting screen to open.
 */
class ContainerWorkService(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val containerId = inputData.getString("containerEventIdExtra") ?: return Result.failure()
        val containerType = inputData.getInt("containerTypeExtra", 0)
        e_2.c().f(ContainerEvent(containerType, containerId))
        return Result.success()
    }
}
