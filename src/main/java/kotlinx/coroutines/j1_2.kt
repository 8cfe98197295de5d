package kotlinx.coroutines

/** A job handle of the app: wraps a coroutine Job so handles made from it are its children. */
open class j1_2(@JvmField val job: Job = Job())
