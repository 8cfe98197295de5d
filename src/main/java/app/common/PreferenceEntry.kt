/*
 * Pairs a preference key with an optional Long value, printed in a short readable form.
 */
package app.common

data class PreferenceEntry(
    val key: String,
    val value: Long?
) {
    override fun toString(): String = "Preference(key=$key, value=$value)"
}
