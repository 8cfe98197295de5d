package app.loader

import android.content.res.AssetManager
import android.net.Uri

/** Loads file:///android_asset/ URIs through fetchers made by source; kind tells the data kind. */
class AssetLoader(@JvmField val kind: Int, private val assets: AssetManager, private val source: AssetFetcherSource) : Loader {
    fun handles(uri: Uri): Boolean =
        "file" == uri.scheme && uri.pathSegments.isNotEmpty() && "android_asset" == uri.pathSegments[0]

    /** The fetcher for the asset the URI names (the path after /android_asset/). */
    fun fetcherFor(uri: Uri): com.bumptech.glide.load.data.e_2 =
        source.createFetcher(assets, uri.toString().substring("file:///android_asset/".length))
}
