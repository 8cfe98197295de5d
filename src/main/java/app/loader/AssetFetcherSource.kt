package app.loader

import android.content.res.AssetManager

/** Makes the fetcher that opens one asset file. */
interface AssetFetcherSource {
    fun createFetcher(manager: AssetManager, filePath: String): com.bumptech.glide.load.data.e_2
}
