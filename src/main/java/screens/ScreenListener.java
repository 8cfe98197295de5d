package screens;

/** Marks a listener of the app's screens (AppCallbacks). */
public interface ScreenListener {
}
