package androidx.room

import app.dispatch.TaskDispatcher
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks one after another on [executor]; d() starts the next one (under lock c). */
class b0_2(private val executor: Executor) : Executor {
    @JvmField
    val c = Any()

    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(c) {
            tasks.offer(TaskDispatcher(5, command, this))
            if (active == null) d()
        }
    }

    /** Starts the next waiting task, if any. */
    fun d() {
        synchronized(c) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
