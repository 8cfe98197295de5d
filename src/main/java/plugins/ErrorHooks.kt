package plugins

import rx.plugins.RxJavaHooks

/** The reactive library's global error hooks. */
object ErrorHooks {
    /** Hands an error no subscriber can take to the global handler. */
    @JvmStatic
    fun onError(e: Throwable) {
        RxJavaHooks.onError(e)
    }

    /** Passes an error raised while subscribing through the registered hook; returns what to report. */
    @JvmStatic
    fun onSubscribeError(e: Throwable): Throwable = RxJavaHooks.onObservableError(e)
}
