package com.google.android.material.floatingactionbutton

import androidx.core.view.ViewCompat

/** Start padding of the extended button. */
val ExtendedFloatingActionButton.N: Int
    get() = ViewCompat.getPaddingStart(this)

/** End padding of the extended button. */
val ExtendedFloatingActionButton.O: Int
    get() = ViewCompat.getPaddingEnd(this)

/** Icon size. */
val ExtendedFloatingActionButton.n: Int
    @JvmName("iconSizeOf") get() = iconSize

/** Size of the button when shrunk to its icon. */
fun ExtendedFloatingActionButton.h(): Int = collapsedSize
