package functions

/** A value passed through a mapping step unchanged. */
class MappedValue(@JvmField val value: Any?)
