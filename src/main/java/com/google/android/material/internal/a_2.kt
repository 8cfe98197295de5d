package com.google.android.material.internal

import android.graphics.Typeface

/** Applies a loaded typeface to the collapsing title text of helper. */
class a_2(private val helper: CollapsingTextHelper) {
    private var typeface: Typeface? = null

    /** Takes typeface as the collapsed title's; true when it changed. */
    fun l(typeface: Typeface): Boolean {
        if (this.typeface == typeface) {
            return false
        }
        this.typeface = typeface
        helper.setCollapsedTypeface(typeface)
        return true
    }

    /** Lays the title out again; force redoes it even when nothing changed. */
    fun i(force: Boolean) = helper.recalculate(force)
}
