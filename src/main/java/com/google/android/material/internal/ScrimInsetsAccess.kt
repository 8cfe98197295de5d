package com.google.android.material.internal

import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.core.view.t2_2

/** The insets the layout draws its scrim in (created on first use). */
var ScrimInsetsFrameLayout.c: Rect
    get() = insets ?: Rect().also { insets = it }
    set(value) {
        insets = value
    }

/** The drawable drawn in the inset areas, if any. */
val ScrimInsetsFrameLayout.b: Drawable?
    get() = insetForeground

/** Tells the layout its insets changed. */
fun ScrimInsetsFrameLayout.c(insets: t2_2) = onInsetsChanged(insets.toWindowInsetsCompat())
