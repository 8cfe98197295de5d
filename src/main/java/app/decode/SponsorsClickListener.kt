package app.decode

import android.graphics.Bitmap
import frame.FrameListener

/** Receives the frames a decoder draws. */
interface SponsorsClickListener {
    fun onInit()
    fun onBitmapFrame(bitmap: Bitmap, target: FrameListener)
}
