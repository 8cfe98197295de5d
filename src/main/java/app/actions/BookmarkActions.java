package app.actions;

/** What a screen's bookmark control asks of the item it shows. */
public interface BookmarkActions {
    boolean isBookmarked();

    void toggleBookmark();

    /** Shows the item on the map. */
    void focusBooth();
}
