package limited

import androidx.work.l_2
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext

/**
 * Runs tasks on [dispatcher] with at most [parallelism] at a time. Each worker is an l_2 of kind
 * 11 that drains the queue through [nextTask].
 */
class BoundedDispatcher(
    @JvmField val dispatcher: CoroutineDispatcher,
    private val parallelism: Int,
) : CoroutineDispatcher() {
    private val queue = ConcurrentLinkedQueue<Runnable>()
    private val running = AtomicInteger(0)

    override fun dispatch(context: CoroutineContext, block: Runnable) {
        queue.add(block)
        if (running.get() >= parallelism) return
        if (running.incrementAndGet() > parallelism) {
            running.decrementAndGet()
            return
        }
        val task = nextTask()
        if (task == null) return
        dispatcher.dispatch(this, l_2(11, task, this))
    }

    /** The next queued task, or null (and one worker fewer) when the queue is empty. */
    fun nextTask(): Runnable? {
        while (true) {
            val task = queue.poll()
            if (task != null) return task
            running.decrementAndGet()
            // A task added while this worker was leaving is picked up by taking the slot back.
            if (queue.isEmpty()) return null
            if (running.incrementAndGet() > parallelism) {
                running.decrementAndGet()
                return null
            }
        }
    }
}
