package o4

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** The work processor: starts and stops the runs of work specs, each run held by a token. */
open class e_2(context: Context, configuration: Configuration, executor: TaskExecutor, database: WorkDatabase) :
    Processor(context, configuration, executor, database) {

    /** The lock that guards the processor's runs. */
    val k: Any
        get() = Processor::class.java.getDeclaredField("mLock").also { it.isAccessible = true }.get(this)!!

    /** Removes the runner of [workSpecId] from the running work and returns it; call it under [k]. */
    fun b(workSpecId: String): WorkerWrapper? =
        Processor::class.java.getDeclaredMethod("cleanUpWorkerUnsafe", String::class.java)
            .also { it.isAccessible = true }.invoke(this, workSpecId) as WorkerWrapper?

    /** Stops the run that [token] started, giving [reason]; true when a run was stopped. */
    fun l(token: k_2, reason: Int): Boolean = stopWork(token, reason)

    companion object {
        /** Interrupts [wrapper], the runner of [workSpecId], giving [reason]; false when there is none. */
        @JvmStatic
        fun e(workSpecId: String, wrapper: WorkerWrapper?, reason: Int): Boolean =
            Processor::class.java.getDeclaredMethod("interrupt", String::class.java, WorkerWrapper::class.java, Int::class.java)
                .also { it.isAccessible = true }.invoke(null, workSpecId, wrapper, reason) as Boolean
    }
}
