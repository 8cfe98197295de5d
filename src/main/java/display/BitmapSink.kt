package display

import android.graphics.Bitmap

/** Takes a bitmap to show. */
fun interface BitmapSink {
    fun accept(bitmap: Bitmap)
}
