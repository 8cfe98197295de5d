package fonts

import android.graphics.Typeface

/** Receives a fetched font. */
fun interface FontReceiver {
    fun onFontRetrieved(typeface: Typeface)
}
