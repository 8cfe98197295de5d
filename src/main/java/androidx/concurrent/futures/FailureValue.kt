package androidx.concurrent.futures

/** The stored outcome of a future that failed: [exception] is what get() reports as the cause. */
class FailureValue(@JvmField val exception: Throwable?)
