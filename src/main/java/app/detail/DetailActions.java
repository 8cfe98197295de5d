package app.detail;

/** Whether an item screen has details to open, and whether they are locked. */
public interface DetailActions {
    boolean hasDetails();

    boolean isLocked();
}
