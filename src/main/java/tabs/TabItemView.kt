package tabs

import android.content.Context
import android.view.View
import android.widget.LinearLayout

/** A tab of a tab layout: its [icon], [label] and [badge] views (each may be absent). */
open class TabItemView(context: Context) : LinearLayout(context) {
    @JvmField
    var icon: View? = null

    @JvmField
    var label: View? = null

    @JvmField
    var badge: View? = null
}
