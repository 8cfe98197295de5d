package emoji

import android.content.Context
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import app.common.StateHolder

/**
 * Loads the emoji font of [request] for [callback]; [lock] guards the callback, which is cleared
 * once the load is done.
 */
class EmojiFontRequest(
    @JvmField val context: Context,
    private val request: FontRequest,
    @JvmField var callback: Callback?,
) {
    @JvmField
    val lock = Any()

    /** Hears whether the emoji metadata loaded. */
    interface Callback {
        fun onLoaded(metadata: StateHolder)
        fun onFailed(error: Throwable?)
    }

    /** Fetches the font; throws when the provider answers with an error or with no single font. */
    fun fetchFont(): FontsContractCompat.FontInfo {
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw RuntimeException("fetchFonts failed (${result.statusCode})")
        }
        val fonts = result.fonts
        if (fonts == null || fonts.isEmpty()) {
            throw RuntimeException("fetchFonts failed (empty result)")
        }
        return fonts[0]
    }

    /** Drops the callback, so nobody hears of this load again. */
    fun cleanUp() {
        synchronized(lock) { callback = null }
    }
}
