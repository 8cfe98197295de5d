package androidx.work

/** The one-off work request a0_2.g enqueues under a unique name. */
typealias t_2 = OneTimeWorkRequest
