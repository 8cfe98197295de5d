package androidx.constraintlayout.widget

/** The app's ConstraintSet. */
open class d_2 : ConstraintSet() {
    /** Drops the constraint of view [viewId] on [anchor] (ConstraintSet.START = 6, END = 7, ...). */
    fun e(viewId: Int, anchor: Int) = clear(viewId, anchor)
}
