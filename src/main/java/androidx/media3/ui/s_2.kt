package androidx.media3.ui

import android.animation.ValueAnimator

/**
 * The overflow buttons of the player controls' layout manager ([manager], a
 * PlayerControlViewLayoutManager): [f] restarts the controls' hide timer, [q] and [r] slide the
 * overflow bar in and out.
 */
class s_2(private val manager: Any) {

    fun f() {
        (manager as PlayerControlViewLayoutManager).resetHideCallbacks()
    }

    val q: ValueAnimator get() = animator("overflowShowAnimator")

    val r: ValueAnimator get() = animator("overflowHideAnimator")

    private fun animator(name: String): ValueAnimator =
        PlayerControlViewLayoutManager::class.java.getDeclaredField(name)
            .apply { isAccessible = true }.get(manager) as ValueAnimator
}
