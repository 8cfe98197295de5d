package hashing

object HashUtils {
    /** One step of a field-by-field hash: adds [value]'s hash to [hash] and multiplies by [multiplier]. */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, value: String): Int = (hash + value.hashCode()) * multiplier
}
