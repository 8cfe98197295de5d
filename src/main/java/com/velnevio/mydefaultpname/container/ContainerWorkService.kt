package com.velnevio.mydefaultpname.container

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velnevio.mydefaultpname.conference.Conference
import dr.e_2

/**
 * Loads a container event (id in "containerEventIdExtra") from the database and posts it on the
 * event bus as a [ContainerEvent]; fails when the event is not stored.
 */
class ContainerWorkService(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val eventId = inputData.getString("containerEventIdExtra") ?: return Result.failure()
        val conference = Conference.getConference(eventId) ?: return Result.failure()
        e_2.c().f(ContainerEvent(conference))
        return Result.success()
    }
}
