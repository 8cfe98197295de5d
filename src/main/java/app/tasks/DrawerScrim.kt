package app.tasks

import android.graphics.Color

/** The drawer's scrim: a black veil at 60% opacity (0x99000000) over the content while the drawer is open. */
object DrawerScrim {
    const val COLOR: Int = -0x67000000

    /** The scrim's alpha when the drawer is fully open (153 of 255). */
    @JvmField
    val startAlpha: Int = Color.alpha(COLOR)
}
