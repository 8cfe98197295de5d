/*
 * Collects the row's settings through chained setters that only store values, so their order does
 * not matter. build wraps the builder in Actions, and addActions reads those settings to make the
 * row. container must be set before addActions runs. Each call first removes the view tagged TAG,
 * so the container keeps at most one such row.
 */
package actions

import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

/**
 * Builds the row of category radio buttons (one per sort category, tagged with its key) under the
 * search box, in the navigation colours, and reports checked changes to [callback].
 */
class ActionsBuilder(private val activity: Activity) {

    private var version = 0
    private var textColor: String? = null
    private var bgColor: String? = null
    private var callback: RadioGroup.OnCheckedChangeListener? = null
    private var holder: View? = null
    private var container: ViewGroup? = null
    private var categories: Map<String, String> = emptyMap()
    private var selected: String? = null

    fun inflateVersion(version: Int) = apply { this.version = version }
    fun textColor(color: String?) = apply { textColor = color }
    fun bgColor(color: String?) = apply { bgColor = color }
    fun callback(listener: RadioGroup.OnCheckedChangeListener) = apply { callback = listener }
    fun holder(view: View?) = apply { holder = view }
    fun container(group: ViewGroup) = apply { container = group }
    fun categoriesAndSelected(map: Map<String, String>, selected: String?) = apply {
        categories = map
        this.selected = selected
    }

    fun build(): Actions = Actions(this)

    /**
     * Accepts a colour with or without a leading #, so "FF0000" becomes "#FF0000" and parses to
     * red. Null, empty or unparsable text such as "zz" gives the fallback instead, because
     * Color.parseColor throws IllegalArgumentException on it.
     */
    private fun parse(color: String?, fallback: Int): Int = try {
        if (color.isNullOrEmpty()) fallback else Color.parseColor(if (color.startsWith("#")) color else "#$color")
    } catch (e: IllegalArgumentException) {
        fallback
    }

    /** The built category row. */
    class Actions(private val b: ActionsBuilder) {
        /** Replaces any earlier category row in the container with a fresh one. */
        fun addActions(): RadioGroup {
            // Throws NullPointerException when container was never set.
            val container = b.container!!
            container.findViewWithTag<View>(TAG)?.let { container.removeView(it) }
            val fg = b.parse(b.textColor, Color.WHITE)
            val bg = b.parse(b.bgColor, Color.DKGRAY)
            val group = RadioGroup(b.activity)
            group.tag = TAG
            group.orientation = LinearLayout.HORIZONTAL
            group.setBackgroundColor(bg)
            // Buttons follow the sorted keys, so their order does not depend on the map's
            // iteration order.
            for (key in b.categories.keys.sorted()) {
                val name = b.categories[key]
                val button = RadioButton(b.activity)
                // A generated id lets group.check select this button by id.
                button.id = View.generateViewId()
                button.tag = key
                button.text = name
                button.setTextColor(fg)
                button.buttonTintList = ColorStateList.valueOf(fg)
                // Width 0 with weight 1 gives every button an equal share of the row's width.
                group.addView(button, RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
                // The preselection is matched against the display name, not against the key stored
                // in the tag.
                if (name == b.selected) group.check(button.id)
            }
            // The listener is attached after the preselecting check, so that check is not reported
            // to the callback.
            b.callback?.let { group.setOnCheckedChangeListener(it) }
            container.addView(group)
            return group
        }
    }

    private companion object {
        const val TAG = "leadCategoryActions"
    }
}
