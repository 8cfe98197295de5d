package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** Passes an exception to the context's coroutine exception handler. */
object b0_2 {
    @JvmStatic
    fun a(exception: Throwable, context: CoroutineContext) = handleCoroutineException(context, exception)
}
