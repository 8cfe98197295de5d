package f5

import android.view.View

/** Resolves a size from view (a); b says whether the view's padding is subtracted. */
class e_2(@JvmField val a: View, @JvmField val b: Boolean)
