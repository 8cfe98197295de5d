package eventsync

import android.content.Context
import androidx.work.l_2
import java.util.concurrent.Executors

/** Starts the download of an event's data in the background (l_2 kind 15: conference sync). */
object EventInfoScheduler {
    private val executor = Executors.newSingleThreadExecutor()

    @JvmStatic
    fun scheduleEventInfoWork(context: Context, eventId: Any?) {
        executor.execute(l_2(15, context.applicationContext, eventId.toString()))
    }
}
