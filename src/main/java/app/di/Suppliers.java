package app.di;

import app.factory.IndexedFactory;

/**
 * Shared factory instances used by the application graph.
 */
public abstract class Suppliers {
    /**
     * Static, so every component shares these three; only the selector differs.
     */
    public static final IndexedFactory defaultHandler = new IndexedFactory(4);
    public static final IndexedFactory errorHandler = new IndexedFactory(5);
    public static final IndexedFactory cancelHandler = new IndexedFactory(6);
}
