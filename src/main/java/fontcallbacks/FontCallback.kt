package fontcallbacks

import android.graphics.Typeface

/** Hears the outcome of a downloadable-font request. */
interface FontCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
    fun onTypefaceRequestFailed(reason: Int)
}
