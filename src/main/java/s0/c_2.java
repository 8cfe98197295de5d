package s0;

import android.util.Patterns;

import java.util.regex.Pattern;

/** Patterns the chat text linkifier looks for: web addresses ({@link #a}) and e-mail addresses ({@link #b}). */
public final class c_2 {
    public static final Pattern a = Patterns.WEB_URL;
    public static final Pattern b = Patterns.EMAIL_ADDRESS;

    private c_2() {
    }
}
