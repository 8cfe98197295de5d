package callbacks

/** Told when a chosen value should be applied (and the screen left) and when a screen must reload. */
interface Listener {
    fun applyGlideConfig()

    fun refreshView()
}
