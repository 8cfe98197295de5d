package coil.util

import android.net.Uri

object h {
    /** True for file URIs into the app's assets, file:///android_asset/... */
    @JvmStatic
    fun d(uri: Uri): Boolean = uri.scheme == "file" && uri.pathSegments.firstOrNull() == "android_asset"
}
