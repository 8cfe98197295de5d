package re

/** Supplies an instance of what it is bound to. */
interface InstanceProvider {
    fun provide(): Any
}
