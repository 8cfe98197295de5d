package androidx.core.view

import android.view.View
import android.view.ViewGroup

/** Walks the child views of a view group; remove() takes the last child returned out of the group. */
class l0_2(private val group: ViewGroup, private var index: Int) : MutableIterator<View> {
    override fun hasNext(): Boolean = index < group.childCount

    override fun next(): View = group.getChildAt(index++) ?: throw IndexOutOfBoundsException()

    override fun remove() {
        group.removeViewAt(--index)
    }
}
