package io.getstream.chat.android.ui.utils

import android.text.style.ClickableSpan

/** A clickable span [a] found in a text between [b] (inclusive) and [c] (exclusive). */
data class d_2(@JvmField val a: ClickableSpan, @JvmField val b: Int, @JvmField val c: Int)
