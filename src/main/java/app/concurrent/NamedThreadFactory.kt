/*
 * Creates daemon threads, which never keep the process alive, numbered per factory from 1.
 */
package app.concurrent

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes background threads named prefix-1, prefix-2, ... */
class NamedThreadFactory(private val prefix: String) : ThreadFactory {
    /**
     * Atomic, so concurrent newThread calls get distinct numbers.
     */
    private val count = AtomicInteger()

    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, prefix + "-" + count.incrementAndGet()).apply { isDaemon = true }
}
