/*
 * Accepts only file uris whose first path segment is android_asset, cuts the fixed prefix off the
 * uri text and asks the source for a fetcher of the rest of the path in the asset manager.
 */
package loader

import android.content.res.AssetManager
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Loads "file:///android_asset/..." uris from [assets] with the fetchers [source] makes. */
class AssetLoader(private val kind: Int, private val assets: AssetManager, private val source: AssetFetcherSource) :
    DataLoader {

    override fun handles(model: Any): Boolean {
        // Models that are not uris are turned down here, not with an exception.
        val uri = model as? Uri ?: return false
        val segments = uri.pathSegments
        return "file" == uri.scheme && segments.isNotEmpty() && "android_asset" == segments[0]
    }

    override fun fetcherFor(model: Any): e_2? {
        // Checking first means the uri cast below cannot fail, and unhandled models get null.
        if (!handles(model)) return null
        // The path after "/android_asset/".
        val path = (model as Uri).toString().substring(ASSET_PREFIX_LENGTH)
        return source.assetFetcher(assets, path)
    }

    companion object {
        private const val ASSET_PREFIX_LENGTH = "file:///android_asset/".length
    }
}
