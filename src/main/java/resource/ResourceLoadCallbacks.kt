package resource

/** Lifecycle of a resource load, with the id that marks an unset value. */
interface ResourceLoadCallbacks {
    fun getUnsetId(): Int
    fun onStop()
    fun onDestroy()
}
