package app.common

import androidx.recyclerview.widget.RecyclerView

// The short name ObjectUtils uses for the library's RecyclerView member.

/** The list's description for error messages: itself, its adapter, its layout manager and its context. */
internal fun RecyclerView.A(): String =
    " " + toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + context
