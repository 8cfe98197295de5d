package module

/**
 * What the app's object graph is built from: the root [value] (such as the application) and the
 * parts made from it, in the order the graph asks for them.
 */
class AppModule(@JvmField val value: Any?, vararg parts: Any?) {
    private val parts: List<Any?> = parts.toList()

    /** Part [index]; throws when the module has no such part. */
    fun part(index: Int): Any? = parts[index]
}
