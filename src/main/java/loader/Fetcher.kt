package loader

import android.net.Uri
import com.bumptech.glide.load.data.e_2

/** Makes the fetcher for a local uri. */
interface Fetcher {
    fun fetcherFor(model: Uri): e_2
}
