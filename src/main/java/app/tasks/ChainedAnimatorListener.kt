package app.tasks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.view.b2_2
import androidx.core.view.f2_2
import androidx.core.view.ViewPropertyAnimatorListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.transition.Transition

import com.google.android.material.navigation.NavigationView

import drawing.DrawableTarget
import tracking.AnimatorMap

/**
 * AnimatorListenerAdapter whose behaviour depends on [kind]:
 *  - Kind 0: on end, reset the DrawerLayout scrim for a NavigationView
 *  - Kind 1: forward start/end/cancel to a view animator listener
 *  - Kind 2: on end, set the fraction to 1 and dispatch the end for a view
 *  - Kind 3: track the animator in the transition's current animators
 *  - Kind 4: invoke optional callbacks on start and end
 *  - Kind 5: set a drawable on start
 *  - else: clear the drawable on end
 */
class ChainedAnimatorListener(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : AnimatorListenerAdapter() {

    /** Kind 3 constructor: remove the animator from the transition's tracking set */
    constructor(transition: Transition, animatorList: AnimatorMap) : this(
        kind = 3,
        target = animatorList,
        argument = transition
    )

    /**
     * Only kind 1 handles cancel itself. Animator still calls onAnimationEnd after a cancel, so
     * the end work of every kind also runs for a cancelled animation.
     */
    override fun onAnimationCancel(animator: Animator) {
        when (kind) {
            1 -> (target as ViewPropertyAnimatorListener).onAnimationCancel(argument as View)
            else -> super.onAnimationCancel(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val navView = argument as NavigationView
                val drawer = target as DrawerLayout
                drawer.b(navView, false)
                drawer.f = DrawerScrim.COLOR
                drawer.invalidate()
            }
            1 -> (target as ViewPropertyAnimatorListener).onAnimationEnd(argument as View)
            2 -> {
                val insetsAnimation = target as f2_2
                insetsAnimation.a.d(1.0f)
                b2_2.e(argument as View)
            }
            3 -> {
                val animatorList = target as AnimatorMap
                // Undoes the add made in onAnimationStart for kind 3, as well as dropping the
                // animator from the map.
                animatorList.remove(animator)
                (argument as Transition).v.remove(animator)
            }
            // For kind 4 the end callback is target and the start callback is argument. Either may
            // be null, and then it is skipped.
            4 -> (target as ((Animator) -> Unit)?)?.invoke(animator)
            else -> (target as DrawableTarget).setDrawable(null)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            1 -> (target as ViewPropertyAnimatorListener).onAnimationStart(argument as View)
            3 -> (argument as Transition).v.add(animator)
            4 -> (argument as ((Animator) -> Unit)?)?.invoke(animator)
            // Kind 5 has no end branch, so it falls into the end default and clears the drawable.
            // The drawable is shown only while the animation runs.
            5 -> (target as DrawableTarget).setDrawable(argument as Drawable?)
            else -> super.onAnimationStart(animator)
        }
    }
}
