package callbacks

/** Makes the object it stands for, and says whether that object can and must be made. */
interface Callback2 {
    fun create(): Any

    fun isAvailable(): Boolean

    fun isRequired(): Boolean
}
