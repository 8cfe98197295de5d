package executors

import java.util.concurrent.Executor

/** Runs completion listeners directly on the thread that completes the task. */
class CompletionExecutor private constructor() : Executor {
    override fun execute(command: Runnable) = command.run()

    companion object {
        @JvmField
        val instance = CompletionExecutor()
    }
}
