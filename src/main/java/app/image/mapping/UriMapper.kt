/*
 * Converts the data of an image request into the form its kind selects, such as a ByteBuffer, a
 * File or an android.resource Uri. Its only state is the immutable kind, so one instance always
 * applies the same conversion. map returns null when data fails the checks of its branch.
 */
package app.image.mapping

import android.content.res.Resources
import android.net.Uri
import coil.request.m_2
import coil.util.h
import java.io.File
import java.nio.ByteBuffer
import okhttp3.y
import strings.StringConcat

// Maps image request data to a form that can be fetched; the kind selects which mapping is applied.
class UriMapper(@JvmField val kind: Int) {

    /**
     * Data must already be of the type its kind expects, or the cast in that branch throws
     * ClassCastException.
     */
    fun map(data: Any, options: m_2): Any? {
        when (kind) {
            // byte array -> buffer
            0 -> return ByteBuffer.wrap(data as ByteArray)

            // file uri -> File
            1 -> {
                val uri = data as Uri
                val isAsset = h.d(uri)
                var file: File? = null
                // When h.d(uri) is true, no File is built and null is returned.
                if (!isAsset) {
                    val scheme = uri.scheme
                    if (scheme == null || scheme == "file") {
                        val path = uri.path
                        if ((path ?: "").startsWith('/') && uri.pathSegments.firstOrNull() != null) {
                            if (uri.scheme == "file") {
                                val filePath = uri.path
                                if (filePath != null) {
                                    file = File(filePath)
                                }
                            } else {
                                // With no scheme the whole Uri string is used as the path, so
                                // /sdcard/a.jpg maps to the same File.
                                file = File(uri.toString())
                            }
                        }
                    }
                }
                return file
            }

            // http url -> string
            2 -> return (data as y).i

            // resource id -> android.resource uri
            3 -> {
                val context = options.a
                val resId = (data as Number).toInt()
                // getResourceEntryName throws Resources.NotFoundException for an id the app does
                // not define, so an unknown id yields null instead of a Uri.
                try {
                    if (context.resources.getResourceEntryName(resId) == null) {
                        return null
                    }
                } catch (e: Resources.NotFoundException) {
                    return null
                }
                return Uri.parse("android.resource://" + context.packageName + "/" + resId)
            }

            // named android.resource uri -> android.resource uri with the numeric id
            4 -> {
                val uri = data as Uri
                if (uri.scheme == "android.resource") {
                    val authority = uri.authority
                    if (authority != null && !authority.isBlank() && uri.pathSegments.size == 2) {
                        var packageName = uri.authority
                        if (packageName == null) {
                            packageName = ""
                        }
                        // A package that is not installed makes this throw
                        // PackageManager.NameNotFoundException, which propagates to the caller.
                        val resources = options.a.packageManager.getResourcesForApplication(packageName)
                        val pathSegments = uri.pathSegments
                        val type = pathSegments[0]
                        val identifier = resources.getIdentifier(pathSegments[1], type, packageName)
                        // getIdentifier returns 0 when no resource of that type and name exists,
                        // and that case throws instead of returning null.
                        if (identifier == 0) {
                            val message = StringConcat.concat(uri, "Invalid android.resource URI: ")
                            throw IllegalStateException(message.toString())
                        }
                        return Uri.parse("android.resource://" + packageName + "/" + identifier)
                    }
                }
                return null
            }

            // string -> uri
            else -> return Uri.parse(data as String)
        }
    }
}
