package listeners

import java.util.concurrent.CopyOnWriteArrayList

/** Holds listeners; they may be added or removed while it is being walked. */
class ListenerContainer {
    private val listeners = CopyOnWriteArrayList<Any>()

    fun add(listener: Any) {
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: Any) {
        listeners.remove(listener)
    }

    fun forEach(action: (Any) -> Unit) {
        for (listener in listeners) action(listener)
    }
}
