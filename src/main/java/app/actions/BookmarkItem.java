package app.actions;

/** The bookmark a bookmark menu item shows: its state and whether it uses the blue style. */
public interface BookmarkItem {
    boolean isBookmarked();

    boolean isBlueStyle();

    /** Flips the bookmark and stores it. */
    void toggleBookmark();
}
