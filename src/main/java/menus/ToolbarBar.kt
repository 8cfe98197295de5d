package menus

import android.view.Window
import androidx.appcompat.widget.Toolbar

/** An action bar drawn by a [toolbar]; menu events go to the window's [windowCallback]. */
class ToolbarBar(@JvmField val toolbar: Toolbar, @JvmField val windowCallback: Window.Callback)
