package kotlinx.coroutines

/** A coroutine dispatcher on which a continuation is resumed without another dispatch. */
typealias c1 = CoroutineDispatcher
