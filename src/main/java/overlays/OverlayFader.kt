package overlays

import android.graphics.drawable.Drawable

/** Fades overlay in or out; fraction is how far in it is (0 hidden, 1 fully shown). */
class OverlayFader(@JvmField val overlay: Drawable) {
    @JvmField
    var fraction: Float = 0f
}
