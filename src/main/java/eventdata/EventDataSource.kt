package eventdata

import androidx.media3.common.f_2

/** The table store of one event: [store] holds the rows, [eventId] names the event they belong to. */
class EventDataSource(
    val store: f_2,
    val eventId: String?,
)
