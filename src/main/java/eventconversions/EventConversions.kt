package eventconversions

import chatevents.BaseChatEvent
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/** Turns chat events into their wire (JSON-object) form. */
object EventConversions {

    /**
     * The event as the map a JSON encoder writes: "type", "created_at" (the raw server text when
     * there is one, otherwise the stamp in ISO-8601 UTC with milliseconds).
     */
    @JvmStatic
    fun convert(event: BaseChatEvent): Map<String, Any?> {
        val createdAt = event.rawCreatedAt ?: SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(event.createdAt)
        return linkedMapOf("type" to event.eventValue(), "created_at" to createdAt)
    }
}
