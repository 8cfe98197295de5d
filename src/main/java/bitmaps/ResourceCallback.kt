package bitmaps

import android.graphics.Bitmap

/** A pool of bitmaps: gives one back ([put]) or takes one of a size ([get] cleared, [getDirty] not). */
interface ResourceCallback {
    fun put(bitmap: Bitmap)

    fun get(x: Int, y: Int, config: Bitmap.Config): Bitmap

    fun getDirty(x: Int, y: Int, config: Bitmap.Config): Bitmap
}
