package androidx.coordinatorlayout.widget

/** A coordinator layout's child layout params. */
typealias c_2 = CoordinatorLayout.LayoutParams

