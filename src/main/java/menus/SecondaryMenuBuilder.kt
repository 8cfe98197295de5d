/*
 * Copies its fields into a MenuBuilder, parses the menu JSON there, then trims the parsed buttons
 * to the wanted list before returning the menu for show().
 */
package menus

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.actions.SocialMenuConfig
import com.velnevio.mydefaultpname.conference.Conference
import images.ImageLoader

/**
 * A screen's secondary icon strip built by [MenuBuilder] from [menuJson], keeping only the buttons
 * named in [buttons] (by heading or action number, ignoring case) when that list is not empty.
 */
class SecondaryMenuBuilder {
    @JvmField var activity: Activity? = null
    @JvmField var imageLoader: ImageLoader? = null
    @JvmField var conference: Conference? = null
    @JvmField var menuJson: String? = null
    @JvmField var background: ImageView? = null
    @JvmField var layout: RelativeLayout? = null
    @JvmField var iconLayout: LinearLayout? = null
    @JvmField var menuConfig: SocialMenuConfig? = null
    @JvmField var buttons: ArrayList<String> = ArrayList()

    fun build(): MenuBuilder.Menu {
        val builder = MenuBuilder()
        builder.context = activity
        builder.imageLoader = imageLoader
        builder.conference = conference
        builder.menuString = menuJson
        builder.backgroundImageView = background
        builder.relativeLayout = layout
        builder.linearLayout = iconLayout
        builder.menuConfigs = menuConfig
        // The back button here only finishes the screen, without relaunching the home screen.
        builder.returnToRoot = false
        val menu = builder.build()
        // Blank entries are dropped, so [" Share ", " "] becomes ["share"], and a list of only
        // blanks keeps every button.
        val wanted = buttons.map { it.trim().lowercase() }.filter { it.isNotEmpty() }
        if (wanted.isNotEmpty()) {
            // Edits the parsed button list in place, matching the lowercased heading or the action
            // number as text, so show() draws only the kept buttons.
            menu.json?.hsMenuBtns?.retainAll { button ->
                button != null && (button.heading?.lowercase() in wanted || button.action.toString() in wanted)
            }
        }
        return menu
    }
}
