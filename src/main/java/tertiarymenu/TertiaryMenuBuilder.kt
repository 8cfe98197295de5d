package tertiarymenu

import android.app.Activity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.actions.SocialMenuConfig
import com.velnevio.mydefaultpname.conference.Conference
import images.ImageLoader
import menus.MenuBuilder

/**
 * Builds a screen's bottom (tertiary) menu from its menu JSON ([menuConfig]) into the given
 * background, menu and icon views; [enabled] marks it as a tertiary menu.
 */
class TertiaryMenuBuilder {
    var activity: Activity? = null
    var imageLoader: ImageLoader? = null
    var conference: Conference? = null
    var menuConfig: String? = null
    var backgroundView: ImageView? = null
    var menuLayout: RelativeLayout? = null
    var iconLayout: LinearLayout? = null
    var socialConfig: SocialMenuConfig? = null
    var enabled = false

    fun build(): MenuBuilder.Menu {
        val builder = MenuBuilder()
        builder.context = activity
        builder.imageLoader = imageLoader
        builder.conference = conference
        builder.menuString = menuConfig
        builder.backgroundImageView = backgroundView
        builder.relativeLayout = menuLayout
        builder.linearLayout = iconLayout
        builder.menuConfigs = socialConfig
        builder.tertiaryMenu = enabled
        return builder.build()
    }
}
