/*
 * Routes each frame of a ValueAnimator to one of several targets, chosen by the integer kind given
 * at construction. The target is held as Any and cast inside each branch, so kind and target type
 * must match or the first update throws ClassCastException. Most branches read
 * animation.animatedValue as an Int or Float and push it into the target. Kind 0 uses
 * animatedFraction instead, and kind 7 reads nothing from the animator. The handler keeps no state
 * between frames.
 */
package app.tasks

import android.animation.ValueAnimator
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.media3.ui.DefaultTimeBar

import colors.ColorMath
import com.google.android.material.internal.ClippableRoundedCornerLayout
import effects.AnimatedEffect
import fades.ViewFade
import interpolation.Interpolation
import overlays.OverlayFader
import progress.ProgressDrawable
import translation.TranslationTracker

/**
 * ValueAnimator.AnimatorUpdateListener dispatching several animation update types:
 *  0: DrawerLayout scrim color
 *  1: View background color
 *  2: DefaultTimeBar animated value
 *  3: Progress of a drawable
 *  4: Animated value of an effect
 *  5: Overlay alpha and fraction
 *  6: View alpha
 *  7: Translation callback
 *  else: ClippableRoundedCornerLayout corner radius
 */
class AnimatorUpdateHandler(
    val target: Any,
    val kind: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // kind is a val, so one handler stays on one branch for its whole life; any value outside
        // 0 to 7 falls to the corner-radius branch.
        when (kind) {
            0 -> {
                val drawer = target as DrawerLayout
                val animatedFraction = animation.animatedFraction
                // Alpha comes from Interpolation.lerp over DrawerScrim.startAlpha and the
                // fraction, then is merged into DrawerScrim.COLOR; invalidate makes the drawer
                // redraw with it.
                val argb = ColorMath.withAlpha(
                    DrawerScrim.COLOR,
                    Interpolation.lerp(DrawerScrim.startAlpha, animatedFraction, 0)
                )
                drawer.f = argb
                drawer.invalidate()
            }
            1 -> {
                val view = target as View
                // The animator must produce Int values, for example one built with ofArgb or
                // ofInt; a Float value would fail this cast.
                val intValue = animation.animatedValue as Int
                view.setBackgroundColor(intValue)
            }
            2 -> {
                val defaultTimeBar = target as DefaultTimeBar
                defaultTimeBar.S = animation.animatedValue as Float
                defaultTimeBar.invalidate(defaultTimeBar.b)
            }
            3 -> {
                val floatValue = animation.animatedValue as Float
                (target as ProgressDrawable).setProgress(floatValue)
            }
            4 -> {
                val floatValue = animation.animatedValue as Float
                (target as AnimatedEffect).applyValue(floatValue)
            }
            5 -> {
                val holder = target as OverlayFader
                val floatValue = animation.animatedValue as Float
                // The 0 to 1 value is scaled to 0 to 255 and truncated, so 0.5 becomes 127; the
                // unscaled float is kept in fraction.
                holder.overlay.setAlpha((floatValue * 255.0f).toInt())
                holder.fraction = floatValue
            }
            6 -> {
                val viewFade = target as ViewFade
                val floatValue = animation.animatedValue as Float
                viewFade.view.setAlpha(floatValue)
            }
            7 -> {
                val tracker = target as TranslationTracker
                // Each frame reports the view's current translationY together with callbackValue,
                // whatever the animator's own value is.
                tracker.callback.invoke(tracker.view.getTranslationY(), tracker.callbackValue)
            }
            else -> {
                val layout = target as ClippableRoundedCornerLayout
                val floatValue = animation.animatedValue as Float
                // The current bounds are passed unchanged, so only the float value differs from
                // frame to frame.
                layout.a(
                    layout.left,
                    layout.top,
                    layout.right,
                    layout.bottom,
                    floatValue
                )
            }
        }
    }
}
