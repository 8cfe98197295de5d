package notice

import android.os.Handler
import android.os.Message
import app.common.StateHolder

/**
 * Handles the timeout messages of a notice queue: message 0 carries the record whose time ran
 * out, which is dismissed (event 2) if it is still current or next.
 */
class TimeoutCallback(private val queue: StateHolder, private val kind: Int) : Handler.Callback {
    override fun handleMessage(message: Message): Boolean {
        if (message.what != 0) return false
        val record = message.obj as NoticeRecord
        synchronized(queue.primary!!) {
            if (queue.tertiary === record || queue.extra === record) {
                queue.sendPendingMessage(record, DISMISS_TIMEOUT)
            }
        }
        return true
    }

    companion object {
        const val DISMISS_TIMEOUT = 2
    }
}
