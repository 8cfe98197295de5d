package touch

import android.view.View

/** A view whose long presses (seen by a gesture detector) go to [longClickListener]; flings are not consumed. */
class TouchTarget(@JvmField val view: View, @JvmField var longClickListener: View.OnLongClickListener?)
