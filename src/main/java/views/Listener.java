package views;

/**
 * Marks a class that holds the views of one layout (a view binding), so binding holders can be
 * passed around and stored under one type.
 */
public interface Listener {
}
