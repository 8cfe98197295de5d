package g0

import android.app.Notification
import android.content.Context
import androidx.core.app.NotificationCompat

/**
 * Notification builder under the name the workers use: t holds the small icon, e the title, n the
 * category; c sets or clears a Notification flag and a() builds the notification.
 */
class b0_2(private val context: Context, private val channelId: String) {
    @JvmField
    val t = Notification()

    @JvmField
    var e: CharSequence? = null

    @JvmField
    var n: String? = null

    private var flags = 0

    fun c(flag: Int, on: Boolean) {
        flags = if (on) flags or flag else flags and flag.inv()
    }

    fun a(): Notification {
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(t.icon)
            .setContentTitle(e)
            .setCategory(n)
            .setOngoing(flags and Notification.FLAG_ONGOING_EVENT != 0)
            .build()
        notification.flags = notification.flags or flags
        return notification
    }

    companion object {
        private const val MAX_LENGTH = 5 * 1024

        /** Text cut to the longest a notification shows. */
        @JvmStatic
        fun b(text: CharSequence?): CharSequence? =
            if (text != null && text.length > MAX_LENGTH) text.subSequence(0, MAX_LENGTH) else text
    }
}
