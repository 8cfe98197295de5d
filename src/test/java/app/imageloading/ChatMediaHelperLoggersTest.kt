/*
 * Adds a recording DebugLogger.Logger to the shared DebugLogger.loggers list and calls each of
 * ChatMediaHelper's five methods once. It then checks that every call reached the logger in order
 * with its arguments. The logger is removed in finally so it does not stay in the shared list for
 * later tests.
 */
package app.imageloading

import app.logging.DebugLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChatMediaHelperLoggersTest {

    @Test
    fun eachCallReachesThePlantedLogger() {
        val calls = ArrayList<String>()
        val logger = object : DebugLogger.Logger {
            // args.toList() prints the varargs as a list, so sendAll("d", 1) is recorded as "send
            // [d, 1]".
            override fun dispatch(vararg args: Any?) { calls.add("dispatch ${args.toList()}") }
            override fun reset() { calls.add("reset") }
            override fun flush(vararg args: Any?) { calls.add("flush ${args.toList()}") }
            override fun broadcast(vararg args: Any?) { calls.add("broadcast ${args.toList()}") }
            override fun send(vararg args: Any?) { calls.add("send ${args.toList()}") }
        }
        DebugLogger.loggers.add(logger)
        try {
            ChatMediaHelper.dispatchAll("a")
            ChatMediaHelper.resetAll()
            ChatMediaHelper.flushAll("b")
            ChatMediaHelper.broadcastAll("c")
            ChatMediaHelper.sendAll("d", 1)
        } finally {
            DebugLogger.loggers.remove(logger)
        }
        assertEquals(listOf("dispatch [a]", "reset", "flush [b]", "broadcast [c]", "send [d, 1]"), calls)
    }
}
