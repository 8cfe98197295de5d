package app.holder

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton

/** The button's size when collapsed: its icon plus the smaller horizontal padding on each side. */
internal fun ExtendedFloatingActionButton.h(): Int = Math.min(paddingStart, paddingEnd) * 2 + iconSize

/** The icon's size. */
internal val ExtendedFloatingActionButton.n: Int
    get() = iconSize
