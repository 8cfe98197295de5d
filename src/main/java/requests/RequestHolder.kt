package requests

/** A request whose state is refreshed by [update]; [listener] hears each refresh. */
class RequestHolder(private val listener: (Boolean) -> Unit) {
    @JvmField
    var active = false

    /** Marks the request active (or not) and tells the listener. */
    fun update(active: Boolean) {
        this.active = active
        listener(active)
    }
}
