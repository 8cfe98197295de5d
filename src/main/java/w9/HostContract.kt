package w9

/** Something ordered among its peers by priority; higher runs first. */
interface HostContract {
    fun getPriority(): Int
}
