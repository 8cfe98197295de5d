package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

// Short names the lead list uses for RecyclerView members.

/** The list's layout manager. */
internal val RecyclerView.v: RecyclerView.LayoutManager? get() = layoutManager

/** Scrolls so that position is at offset pixels from the top. */
internal fun LinearLayoutManager.A1(position: Int, offset: Int) = scrollToPositionWithOffset(position, offset)
