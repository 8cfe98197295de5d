package text

/** String checks under the names the contact search calls them by. */
object StringsKt {
    /** Whether name contains query, ignoring case. */
    @JvmStatic
    fun c(query: CharSequence, name: CharSequence): Boolean = name.contains(query, ignoreCase = true)
}
