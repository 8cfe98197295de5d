package okhttp3

/**
 * Collects the fields of a URL-encoded form: [a] adds a name and value, form-encoded as
 * FormBody encodes them; [b] and [c] are the encoded names and values, in order, for [s_2].
 * The int is the builder's default-argument mask (0: the default charset, UTF-8).
 */
class r_2(@Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField val b: MutableList<String> = ArrayList()
    @JvmField val c: MutableList<String> = ArrayList()

    fun a(name: String, value: String) {
        val one = FormBody.Builder().add(name, value).build()
        b.add(one.encodedName(0))
        c.add(one.encodedValue(0))
    }
}
