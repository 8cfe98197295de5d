package app.actions;

/** What a screen's visited control asks of the booth it shows. */
public interface VisitedActions {
    boolean isVisited();

    void toggleVisited();
}
