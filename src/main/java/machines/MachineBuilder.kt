package machines

import kotlin.reflect.KClass

/**
 * Collects a state machine's definition: its initial state, for each state class the handlers of
 * each event class (old state, event -> new state), and the handler of any other event.
 */
class MachineBuilder {
    var initialState: Any? = null
    val handlers = HashMap<KClass<out Any>, HashMap<KClass<out Any>, (Any, Any) -> Any>>()
    var defaultHandler: (Any, Any) -> Any = { state, _ -> state }

    fun on(state: KClass<out Any>, event: KClass<out Any>, handler: (Any, Any) -> Any) {
        handlers.getOrPut(state) { HashMap() }[event] = handler
    }
}
