package io.getstream.chat.android.core.internal.fsm

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.reflect.KClass

/**
 * A finite state machine: [d] holds the current state; a(event) moves it with the handler the
 * current state's class has for the event's class, else with the default handler.
 */
class a_2<S : Any, E : Any>(
    initialState: S,
    private val handlers: Map<out KClass<out S>, Map<out KClass<out E>, (S, E) -> S>>,
    private val defaultHandler: (S, E) -> S
) {
    private val mutex = Mutex()

    @JvmField
    val d = MutableStateFlow(initialState)

    suspend fun a(event: E) {
        mutex.withLock {
            val state = d.value
            val handler = handlers[state::class]?.get(event::class) ?: defaultHandler
            d.value = handler(state, event)
        }
    }
}
