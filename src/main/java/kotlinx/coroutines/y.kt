package kotlinx.coroutines

import kotlin.coroutines.CoroutineContext

/** A coroutine dispatcher (short name used by the merged tasks). */
typealias y = CoroutineDispatcher

