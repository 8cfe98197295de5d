package operators

import java.util.concurrent.atomic.AtomicLong

/**
 * The state of an emitter that honours its subscriber's demand: [requested] counts the values the
 * subscriber asked for and has not yet received; drain emits what is ready, up to that count.
 */
abstract class EmitterState {
    @JvmField
    val requested = AtomicLong()

    abstract fun drain()
}
