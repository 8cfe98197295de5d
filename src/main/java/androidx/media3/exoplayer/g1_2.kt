package androidx.media3.exoplayer

/** A message for a player component: its target (a), type (c) and payload (d). */
class g1_2(@JvmField val a: Target, @JvmField val c: Int, @JvmField val d: Any?) {
    /** Receives messages. */
    fun interface Target {
        fun d(messageType: Int, payload: Any?)
    }

    @JvmField
    var isDelivered = false

    @JvmField
    var isProcessed = false

    /** Marks the message handled ([delivered]: it reached its target); wakes anyone waiting. */
    @Synchronized
    fun a(delivered: Boolean) {
        isDelivered = isDelivered || delivered
        isProcessed = true
        (this as Object).notifyAll()
    }
}
