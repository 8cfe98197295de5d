package workimpl

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.Operation

/** A chain of requests enqueued under one unique name; the policy decides what happens to work already under it. */
class UniqueWorkContinuation(
    private val scheduler: WorkScheduler,
    private val name: String,
    private val policy: ExistingWorkPolicy,
    private val requests: List<OneTimeWorkRequest>,
) {
    fun enqueue(): Operation = scheduler.workManager.beginUniqueWork(name, policy, requests).enqueue()
}
