package app.booth.list;

/** Bus event: a screen was opened from a menu item (posted after the screen has been started). */
public final class ScreenEvent {
}
