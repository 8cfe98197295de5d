package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Short names the lead tags screen uses for RecyclerView members.

/** A vertical grid of spanCount columns (the layout manager does not use a context). */
internal fun GridLayoutManager(spanCount: Int): GridLayoutManager = GridLayoutManager(null, spanCount)

/** The grid's span-size lookup. */
internal var GridLayoutManager.b0: GridLayoutManager.SpanSizeLookup
    get() = spanSizeLookup
    set(value) {
        spanSizeLookup = value
    }

/** Whether the list's size does not depend on its content. */
internal var RecyclerView.K: Boolean
    get() = hasFixedSize()
    set(value) = setHasFixedSize(value)
