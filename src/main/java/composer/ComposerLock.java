package composer;

/**
 * The tweet composer's lock: its class monitor serializes the composer's click, submit and
 * editor-action handling (ComposerClickListener, ComposerSubmitListener, EditorActionListener).
 */
public final class ComposerLock {
    private ComposerLock() {
    }
}
