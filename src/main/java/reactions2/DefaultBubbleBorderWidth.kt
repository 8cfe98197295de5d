package reactions2

import android.content.res.Resources

/**
 * Lazy initializers of the reaction bubble style picked by kind. Kind 13 is the default border
 * width of the current user's bubble: 1.5dp in pixels of the device display.
 */
class DefaultBubbleBorderWidth(@JvmField val kind: Int) : () -> Float {
    override fun invoke(): Float = when (kind) {
        13 -> 1.5f * Resources.getSystem().displayMetrics.density
        else -> throw UnsupportedOperationException("DefaultBubbleBorderWidth kind $kind")
    }
}
