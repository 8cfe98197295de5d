package handlers

import android.graphics.Bitmap
import display.BitmapSink

/** Shows a loaded bitmap by handing it, changed or not, to [BitmapSink]. */
interface DisplayHandler {
    fun display(resource: Bitmap, result: BitmapSink)
}
