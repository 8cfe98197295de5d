package app.actions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.media3.ui.PlayerControlView
import androidx.recyclerview.widget.RecyclerView

// The player controls' own fields and settings-menu step, under the names ClickDispatcher uses
// (kinds 12 and 13); they are private in the library, so they are read through reflection.

private fun PlayerControlView.field(name: String): Any? =
    PlayerControlView::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/** Whether the controls are in full screen mode. */
internal var PlayerControlView.h0: Boolean
    get() = field("isFullscreen") as Boolean
    set(value) {
        PlayerControlView::class.java.getDeclaredField("isFullscreen").apply { isAccessible = true }
            .setBoolean(this, value)
    }

/** Full screen exit drawable and description (shown while full screen), then the enter ones. */
internal val PlayerControlView.e0: Drawable? get() = field("fullscreenExitDrawable") as Drawable?
internal val PlayerControlView.g0: String? get() = field("fullscreenExitContentDescription") as String?
internal val PlayerControlView.d0: Drawable? get() = field("fullscreenEnterDrawable") as Drawable?
internal val PlayerControlView.f0: String? get() = field("fullscreenEnterContentDescription") as String?

/** The full screen button of the full and of the minimal layout; either may be absent. */
internal val PlayerControlView.H: ImageView? get() = field("fullscreenButton") as ImageView?
internal val PlayerControlView.K: ImageView? get() = field("minimalFullscreenButton") as ImageView?

/** The settings button the settings menu hangs from. */
internal val PlayerControlView.L: View? get() = field("settingsButton") as View?

/** The playback speed list and the audio track list of the settings menu. */
internal val PlayerControlView.j: RecyclerView.Adapter<*> get() = field("playbackSpeedAdapter") as RecyclerView.Adapter<*>
internal val PlayerControlView.n: RecyclerView.Adapter<*> get() = field("audioTrackSelectionAdapter") as RecyclerView.Adapter<*>

/** The settings menu's popup window. */
internal val PlayerControlView.o: PopupWindow get() = field("settingsWindow") as PopupWindow

/** Shows [adapter] in the settings popup, hung from [anchor]. */
internal fun PlayerControlView.a(adapter: RecyclerView.Adapter<*>, anchor: View?) {
    PlayerControlView::class.java
        .getDeclaredMethod("displaySettingsWindow", RecyclerView.Adapter::class.java, View::class.java)
        .apply { isAccessible = true }.invoke(this, adapter, anchor)
}
