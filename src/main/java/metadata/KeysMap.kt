package metadata

/** Custom crash-report keys, at most [maxEntries], each key and value cut to [maxLength] characters. */
class KeysMap(private val maxEntries: Int, private val maxLength: Int) {
    private val keys = HashMap<String, String>()

    /** A copy of the keys. */
    @Synchronized
    fun getKeys(): Map<String, String> = HashMap(keys)

    /** Sets [key] to [value] (a null value clears it); returns false when nothing changed. */
    @Synchronized
    fun setKey(key: String, value: String?): Boolean {
        val k = sanitize(key)
        if (keys.size >= maxEntries && !keys.containsKey(k)) return false
        val v = value?.let(::sanitize) ?: ""
        if (keys[k] == v) return false
        keys[k] = v
        return true
    }

    private fun sanitize(text: String): String = text.trim().let { if (it.length > maxLength) it.substring(0, maxLength) else it }
}
