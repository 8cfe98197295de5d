package app.dispatch3

/** Work meant to run later, after a delay, rather than at once. */
interface DelayedRunnable : Runnable
