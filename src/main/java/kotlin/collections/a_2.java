package kotlin.collections;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Small helpers the chat styles call. */
public final class a_2 {
    private a_2() {
    }

    /**
     * Loads drawable {@code id} in {@code context}'s theme; {@code receiver} must not be null
     * ({@code name} names it in the error). A missing drawable throws.
     */
    public static Drawable b(Object receiver, String name, Context context, int id) {
        if (receiver == null) throw new NullPointerException("Parameter specified as non-null is null: " + name);
        Drawable drawable = ContextCompat.getDrawable(context, id);
        if (drawable == null) throw new IllegalStateException("Drawable " + id + " not found");
        return drawable;
    }

    /** A builder that starts with text. */
    public static StringBuilder p(String text) {
        return new StringBuilder().append(text);
    }

    /** A builder that starts with text followed by more. */
    public static StringBuilder q(String text, String more) {
        return new StringBuilder().append(text).append(more);
    }

    /** text followed by more, as one string (e.g. a photo folder and file name). */
    public static String k(String text, String more) {
        return text + more;
    }

    /** The three texts joined (e.g. last name, ", ", first name). */
    public static String l(String first, String middle, String last) {
        return first + middle + last;
    }
}
