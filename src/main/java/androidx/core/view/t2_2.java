package androidx.core.view;

import androidx.core.graphics.Insets;

/** Window insets as handed to a {@link b0_2} listener; {@link #b} is the consumed (empty) value. */
public final class t2_2 {
    public static final t2_2 b = new t2_2(WindowInsetsCompat.CONSUMED);

    public final Impl a;

    public t2_2(WindowInsetsCompat insets) {
        this.a = new Impl(insets);
    }

    /** Reads the insets by type mask. */
    public static final class Impl {
        private final WindowInsetsCompat insets;

        Impl(WindowInsetsCompat insets) {
            this.insets = insets;
        }

        /** The insets of the types in typeMask (WindowInsetsCompat.Type bits), merged. */
        public Insets f(int typeMask) {
            return insets.getInsets(typeMask);
        }
    }
}
