package format

object Strings {
    /** The number's text followed by [suffix], e.g. withSuffix(3, "") is "3". */
    @JvmStatic
    fun withSuffix(value: Int, suffix: String): String = value.toString() + suffix
}
