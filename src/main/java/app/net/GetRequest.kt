/*
 * Sends a GET and returns its status code and body text. execute encodes params into a query
 * string, opens a connection with ten-second timeouts, adds each entry of headers (which must be
 * set beforehand), and reads the answer as UTF-8.
 */
package app.net

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** An HTTP GET of url with the given query parameters and the headers put in headers. */
class GetRequest(private val url: String, private val params: Map<String, String>) {
    @JvmField
    val headers: HashMap<String, String> = HashMap()

    /** The status code and body text of an answer. */
    class Response(@JvmField val code: Int, @JvmField val body: String?)

    @Throws(IOException::class)
    fun execute(): Response {
        // For params {"q": "a b"} the query is "q=a+b"; pairs join with "&" in map order.
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        val fullUrl = if (query.isEmpty()) url else "$url?$query"
        val connection = URL(fullUrl).openConnection() as HttpURLConnection
        try {
            connection.readTimeout = 10000
            connection.connectTimeout = 10000
            connection.requestMethod = "GET"
            for ((name, value) in headers) {
                connection.addRequestProperty(name, value)
            }
            connection.connect()
            val code = connection.responseCode
            // Codes 400 and up read the error stream, which can be null, leaving body null.
            val stream = if (code < 400) connection.inputStream else connection.errorStream
            val body = stream?.bufferedReader(Charsets.UTF_8)?.use { it.readText() }
            return Response(code, body)
        } finally {
            connection.disconnect()
        }
    }
}
