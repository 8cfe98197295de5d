package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/**
 * Passes an exception to the context's coroutine exception handler, or to the thread's uncaught
 * exception handler when the context has none.
 */
object b0_2 {
    @JvmStatic
    fun a(exception: Throwable, context: CoroutineContext) {
        val handler = context[CoroutineExceptionHandler]
        if (handler != null) {
            handler.handleException(context, exception)
            return
        }
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, exception)
    }
}
