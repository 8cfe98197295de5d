package androidx.appcompat.view.menu

import androidx.recyclerview.widget.GridLayoutManager

/** A grid span-size lookup whose span for a position comes from [n]. */
abstract class d_2 : GridLayoutManager.SpanSizeLookup() {
    abstract fun n(position: Int): Int

    override fun getSpanSize(position: Int): Int = n(position)
}
