package app.streams

/** A stream source the subscriber asks for [amount] more items. */
interface RequestProducer {
    fun request(amount: Long)
}
