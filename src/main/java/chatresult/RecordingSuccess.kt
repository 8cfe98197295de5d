package chatresult

/** A call's successful result, holding its value. */
class RecordingSuccess(private val result: Any?) {
    fun value(): Any? = result
}
