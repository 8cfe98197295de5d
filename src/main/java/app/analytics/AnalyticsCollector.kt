package app.analytics

import android.os.SystemClock
import androidx.media3.exoplayer.source.MediaSource
import java.util.concurrent.CopyOnWriteArrayList

/** Passes playback events, stamped with the time and media period they belong to, to its listeners. */
class AnalyticsCollector {

    class EventTime(@JvmField val realtimeMs: Long, @JvmField val mediaPeriod: MediaSource.MediaPeriodId?)

    /** The media period being read by the renderers, or null before any is. */
    class PeriodTracker {
        @JvmField
        var readingPeriod: MediaSource.MediaPeriodId? = null
    }

    fun interface Listener {
        fun onEvent(eventTime: EventTime, eventId: Int)
    }

    @JvmField
    val periodTracker = PeriodTracker()

    @JvmField
    val listeners = CopyOnWriteArrayList<Listener>()

    fun eventTimeFor(mediaPeriod: MediaSource.MediaPeriodId?): EventTime =
        EventTime(SystemClock.elapsedRealtime(), mediaPeriod)

    fun sendEvent(eventTime: EventTime, eventId: Int, invoker: AnalyticsEventInvoker) {
        for (listener in listeners) {
            invoker.invoke(listener, eventTime, eventId)
        }
    }
}
