package fetching

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.data.DataFetcher

/** One source load: the key of the source and the fetcher reading it. */
class LoadRequest(@JvmField val sourceKey: Key, @JvmField val fetcher: DataFetcher<*>)
