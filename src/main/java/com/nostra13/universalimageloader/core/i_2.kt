package com.nostra13.universalimageloader.core

import android.graphics.Bitmap

/** Loads the image at [o] (through the shared image loader) and hands it to [onLoaded]. */
class i_2(@JvmField val o: String, private val onLoaded: (Bitmap?) -> Unit) : Runnable {
    override fun run() {
        onLoaded(ImageLoader.getInstance().loadImageSync(o))
    }
}
