package e4

import android.view.animation.Animation
import android.view.animation.Transformation
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * The pull-to-refresh spinner's scale animation (kind 0: grows the spinner from nothing to full
 * size over the animation).
 */
class g_2(private val layout: SwipeRefreshLayout, @Suppress("unused") private val kind: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val method = SwipeRefreshLayout::class.java.getDeclaredMethod("setAnimationProgress", Float::class.javaPrimitiveType)
        method.isAccessible = true
        method.invoke(layout, interpolatedTime)
    }
}
