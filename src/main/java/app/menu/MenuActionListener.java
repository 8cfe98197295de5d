package app.menu;

/** Receives the action code ("75", "37", ...) of a menu item the screen handles itself. */
public interface MenuActionListener {
    void onAction(String action);
}
