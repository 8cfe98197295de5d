package encode

/** Options for writing data to a file, by name. */
class EncodeOptions {
    private val values = HashMap<String, Any?>()

    fun set(name: String, value: Any?): EncodeOptions {
        values[name] = value
        return this
    }

    fun get(name: String): Any? = values[name]
}
