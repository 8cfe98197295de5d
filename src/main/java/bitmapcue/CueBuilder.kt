package bitmapcue

import media.ParsableBytes

/**
 * What the bitmap subtitle segments set up before a picture is drawn: the plane size, the
 * bitmap's place and size, its run-length data and the palette.
 */
class CueBuilder {
    @JvmField val bitmapData = ParsableBytes()
    @JvmField val colors = IntArray(256)
    @JvmField var colorsSet = false
    @JvmField var planeWidth = 0
    @JvmField var planeHeight = 0
    @JvmField var bitmapX = 0
    @JvmField var bitmapY = 0
    @JvmField var bitmapWidth = 0
    @JvmField var bitmapHeight = 0
}
