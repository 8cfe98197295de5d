package state

/** Whether a control is checked and whether it is enabled. */
interface StateFlags {
    fun isChecked(): Boolean

    fun isEnabled(): Boolean
}
