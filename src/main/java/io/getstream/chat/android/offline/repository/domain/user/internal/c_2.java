package io.getstream.chat.android.offline.repository.domain.user.internal;

/**
 * What the home wall's sticky banner is shown and handled with: the activity (b), the signed-in
 * account (c), the usage tracker (e), the banner settings (f), the image loader (h_2), the
 * slash-terminated image base URL (j) and the image options (m). n is the internal id of the banner
 * picked last in this process, so the next pick can avoid it.
 */
public final class c_2 {

    /** Internal id of the banner picked last; 0 before any pick. */
    public static int n;

    public Object b;
    public Object c;
    public Object e;
    public Object f;
    public Object h_2;
    public Object j;
    public Object m;
}
