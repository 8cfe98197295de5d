package app.actions

import android.app.Activity
import android.widget.Button
import android.widget.LinearLayout
import com.velnevio.mydefaultpname.EventScribeApplication

/**
 * The action bar of an item screen: one button a menu item, for the screen's items that are not
 * hidden, with the item's title, icon, background, disabled and selected state; a tap runs the
 * item's own listener.
 */
object ItemActions {

    /** Gives [items] the screen, event and account of [screen], and adds their buttons under [root]; returns the bar. */
    @JvmStatic
    fun show(screen: Activity, root: LinearLayout, items: List<MenuItem2>): LinearLayout {
        val bar = LinearLayout(screen)
        bar.orientation = LinearLayout.VERTICAL
        for (item in items) {
            item.context = screen
            item.conference = EventScribeApplication.getConference()
            item.account = EventScribeApplication.getAccountDetails()
            if (item.isHidden) continue
            val button = Button(screen)
            button.text = item.getTitle(screen) ?: item.label
            button.contentDescription = button.text
            if (item.iconRes > 0) button.setCompoundDrawablesWithIntrinsicBounds(item.iconRes, 0, 0, 0)
            if (item.backgroundColor != 0) button.setBackgroundColor(item.backgroundColor)
            button.isEnabled = !item.isDisabled
            button.isSelected = item.isSelected
            button.tag = item
            button.setOnClickListener(item.createClickListener())
            bar.addView(button)
        }
        root.addView(bar)
        return bar
    }

}
