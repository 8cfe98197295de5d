package loader

import com.bumptech.glide.load.data.e_2

/** Turns a model (a uri, a url, a key) into a fetcher of its data. */
interface DataLoader {
    /** True when this loader can load [model]. */
    fun handles(model: Any): Boolean

    /** The fetcher for [model], or null when this loader cannot load it. */
    fun fetcherFor(model: Any): e_2?
}
