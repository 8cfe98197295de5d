package holders

/** Holds the current value of a piece of state. */
class StateHolder(@JvmField @Volatile var value: Any?)
