/*
 * Downloads a URL and routes the body by the kind fixed at construction: kind 0 makes no request,
 * kind 1 treats the response as JSON or XML text, and any other kind reads it as a ZIP archive.
 * JSON reaches the JsonResultHandler as a string with the URL, while XML is fed to the SAX
 * DefaultHandler as events, so XML results end up in the caller's handler. Parser, I/O and
 * IllegalStateException failures make load return false, and other exceptions propagate.
 */
package app.network

import android.os.Build
import callbacks.JsonResultHandler
import com.velnevio.mydefaultpname.EventScribeApplication
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dalvik.system.ZipPathValidator
import logging.DebugLogger
import dialogs.DialogUtils
import interceptors.HeaderInterceptor
import java.io.IOException
import java.util.Scanner
import java.util.concurrent.TimeUnit
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import javax.xml.parsers.ParserConfigurationException
import javax.xml.parsers.SAXParserFactory
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.helpers.DefaultHandler

class WebServiceLoader(private val kind: Int) {

    fun load(url: String, handler : DefaultHandler, callback: JsonResultHandler?): Boolean {
        when(kind) {
            KIND_IDENTITY -> return false;
            KIND_JSON -> {
                try {
                    val logging = HttpLoggingInterceptor()
                    logging.level = HttpLoggingInterceptor.Level.BODY

                    // newBuilder shares the application client's connection pool, while the extra
                    // interceptors and the 30 s connect timeout apply only to this derived client.
                    val client = EventScribeApplication.httpClient.newBuilder().apply {
                        addInterceptor(HeaderInterceptor())
                        addInterceptor(logging)
                        connectTimeout(30000L, TimeUnit.MILLISECONDS)
                    }.build()
                    val request = Request.Builder()
                        .url(url)
                        .build()
                    // use closes the response even when a return leaves the block early.
                    FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->

                    val body = response.cloneResponse().string()


                    // Same test as isJson: "[1,2]" fails as an object, passes as an array and
                    // counts as JSON, while an XML document fails both and takes the SAX path.
                    var isJSON = true
                    try {
                        JSONObject(body)
                    } catch (ex: JSONException) {
                        try {
                            JSONArray(body)
                        } catch (ex1: JSONException) {
                            isJSON = false
                        }

                    }
                    if (isJSON) {
                        // A null callback logs a fatal message and gives false; otherwise the
                        // callback's own result is returned.
                        return callback?.handle(body, url)
                            ?: run {
                                DebugLogger.logFatal("FATAL ERROR: WebService Requires JSON response handling \n url : " + url)
                                false
                            }
                    }
                    else {
                        val factory = SAXParserFactory.newInstance()
                        // Handlers read element names from localName, which a parser fills only when namespace aware.
                        factory.isNamespaceAware = true
                        // External entities are never resolved from downloaded documents.
                        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
                        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                        val parser = factory.newSAXParser()
                        val xmlReader = parser.xmlReader
                        xmlReader.contentHandler = handler
                        // XML is parsed from response.body itself, not from the string read off
                        // the cloneResponse copy.
                        xmlReader.parse(InputSource(response.body!!.byteStream()));
                        return true
                    }
                    }
                } catch (e : Exception) {
                    // The four listed types show an error dialog and are logged, then the method
                    // falls through to return false; anything else is rethrown.
                    if (e !is ParserConfigurationException && e !is IllegalStateException && e !is IOException && e !is SAXException) throw e
                    DialogUtils.showError(e.message)
                    DebugLogger.logError()
                }
            }
            else -> {
                try {
                    FirebasePerfOkHttpClient.execute(EventScribeApplication.httpClient.newCall(Request.Builder().url(url).build())).use { response ->
                    ZipInputStream(response.body!!.byteStream()).use { stream ->
                    if(Build.VERSION.SDK_INT >= 34)
                        ZipPathValidator.clearCallback()

                    while (true) {
                        // The end of the archive returns true, even when no entry matched.
                        val zipEntry: ZipEntry = stream.nextEntry ?: return true
                        // ZipInputStream signals end of stream at the end of each entry, so the
                        // Scanner reads just this entry. Lines are joined without breaks, and an
                        // empty or invalid result moves on to the next entry.
                        if (zipEntry.name.endsWith(".json")) {
                            val jsonString = StringBuilder()
                            val s = Scanner(stream)
                            while (s.hasNextLine()) {
                                jsonString.append(s.nextLine())
                            }
                            if (!(jsonString.isEmpty()) && isJson(jsonString.toString())) {
                                // The archive and the response stream are closed before the
                                // callback runs, since the text is already held in memory.
                                stream.close()
                                return callback?.handle(jsonString.toString(), url)
                                    ?: run {
                                        DebugLogger.logFatal("FATAL ERROR: WebService Requires JSON response handling \n url : $url")
                                        false
                                    }
                            }
                        }
                        else if (zipEntry.name.endsWith(".xml") || zipEntry.name.endsWith(".txt") || (zipEntry.name == "abc")) {
                            // The first .xml, .txt or abc entry is parsed as XML and ends the
                            // method with true; entries with other names are skipped.
                            val saxf = SAXParserFactory.newInstance()
                            // Handlers read element names from localName, which a parser fills only when namespace aware.
                            saxf.isNamespaceAware = true
                            // External entities are never resolved from downloaded documents.
                            saxf.setFeature("http://xml.org/sax/features/external-general-entities", false)
                            saxf.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
                            val sax = saxf.newSAXParser()
                            sax.parse(stream, handler)
                            return true
                        }
                    }
                    }
                    }
                } catch (e : Exception) {
                    // Same filter as the JSON branch but with no dialog or log; handled failures
                    // return false.
                    if (e !is ParserConfigurationException && e !is IllegalStateException && e !is IOException && e !is SAXException) throw e
                }

                return false
            }
        }

        return false
    }

    companion object {

        /**
         * KIND_IDENTITY makes load return false with no request, KIND_JSON picks the JSON/XML
         * path, and any other value picks the ZIP path.
         */
        val KIND_IDENTITY = 0
        val KIND_JSON = 1

        /**
         * Wraps a copy of the bytes held in the body's source buffer, keeping the original content
         * type and length; okio's Buffer.clone copies, so the original body stays readable.
         */
        fun Response.cloneResponse() : ResponseBody {
            val stream = this.body!!.source().buffer.clone()

            val contentType = body!!.contentType()
            val contentLength = body!!.contentLength()
            return ResponseBody.create(contentType, contentLength, stream)
        }


        /**
         * True if text parses as a JSON object or else as an array: "{}" and "[]" pass, while
         * "<a/>" fails both.
         */
        fun isJson(text: String): Boolean {
            try {
                JSONObject(text)
            } catch (e: JSONException) {
                try {
                    JSONArray(text)
                } catch (ex: JSONException) {
                    return false
                }
            }
            return true
        }

    }
}
