package menus

import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder

/** The screen window's menu panels. */
class WindowDelegate(@JvmField val window: Window) {

    /** Closes the options-menu panel showing [menu] and tells the window's callback it closed. */
    fun closePanel(menu: MenuBuilder) {
        menu.close()
        window.callback?.onPanelClosed(Window.FEATURE_OPTIONS_PANEL, menu)
    }
}
