/*
 * Accepts uris whose scheme is file, android.resource or content. A non-Uri, or a uri with no or
 * another scheme, gets false from handles and a null fetcher.
 */
package loader

import android.content.ContentResolver
import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Loads content, file and resource uris with the fetchers [fetcher] makes. */
class LocalUriLoader(private val fetcher: Fetcher) : DataLoader {
    override fun handles(model: Any): Boolean =
        model is Uri && model.scheme in SCHEMES

    override fun fetcherFor(model: Any): e_2? = if (handles(model)) fetcher.fetcherFor(model as Uri) else null

    companion object {
        private val SCHEMES = setOf(
            ContentResolver.SCHEME_FILE,
            ContentResolver.SCHEME_ANDROID_RESOURCE,
            ContentResolver.SCHEME_CONTENT
        )
    }
}
