package okhttp3

import okio.BufferedSink

/**
 * A URL-encoded form body ("application/x-www-form-urlencoded") made from the already encoded
 * names and values its builder collected, written as name=value pairs joined by '&'.
 */
class s_2(encodedNames: List<String>, encodedValues: List<String>) : RequestBody() {
    private val form: FormBody = FormBody.Builder().apply {
        for (i in encodedNames.indices) addEncoded(encodedNames[i], encodedValues[i])
    }.build()

    override fun contentType(): MediaType? = form.contentType()

    override fun contentLength(): Long = form.contentLength()

    override fun writeTo(sink: BufferedSink) = form.writeTo(sink)
}
