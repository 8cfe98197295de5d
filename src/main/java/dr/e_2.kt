package dr

import org.greenrobot.eventbus.EventBus

/**
 * The app's event bus: c() is the one bus of the process and f(event) posts the event to the
 * subscribers registered with EventBus.getDefault().
 */
class e_2 private constructor(private val bus: EventBus) {

    fun f(event: Any) {
        bus.post(event)
    }

    companion object {
        private val instance = e_2(EventBus.getDefault())

        @JvmStatic
        fun c(): e_2 = instance
    }
}
