package io.getstream.chat.android.offline.repository.domain.threads.internal;

/**
 * A holder whose Object slots mean different things per kind. Kind 12, the universal search's
 * lead search: c the lead table store, e the event id.
 */
public final class f_2 {
    public static final int LEAD_SEARCH = 12;

    public final int kind;
    public Object c;
    public Object e;

    public f_2(final int kind) {
        this.kind = kind;
    }
}
