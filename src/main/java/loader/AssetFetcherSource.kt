package loader

import android.content.res.AssetManager
import com.bumptech.glide.load.data.e_2

/** Makes the fetcher for one asset path. */
interface AssetFetcherSource {
    fun assetFetcher(data: AssetManager, model: String): e_2
}
