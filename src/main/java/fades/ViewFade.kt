package fades

import android.view.View

/** The view an alpha animation fades. */
class ViewFade(@JvmField val view: View)
