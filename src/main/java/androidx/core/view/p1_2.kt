package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** The child views of a view group, in order, as a sequence; start is the first index read. */
class p1_2(private val group: ViewGroup, private val start: Int) : Sequence<View> {
    override fun iterator(): Iterator<View> = l0_2(group, start)
}
