/*
 * Holds one object; ComposerPresenter stores itself here, and CharCountWatcher casts it back.
 */
package composer;

public final class ComposerHolder {
    public final Object value;

    public ComposerHolder(Object value) {
        this.value = value;
    }
}
