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

        /** The system window insets (status bar, navigation bar, keyboard). */
        public Insets j() {
            return insets.getSystemWindowInsets();
        }

        /** These insets with the system window insets consumed. */
        public t2_2 c() {
            return new t2_2(insets.consumeSystemWindowInsets());
        }

        WindowInsetsCompat unwrap() {
            return insets;
        }
    }

    /** The insets as the compat object the framework hands out. */
    public WindowInsetsCompat toWindowInsetsCompat() {
        return a.unwrap();
    }

    /** Bottom system window inset in pixels. */
    public int a() {
        return a.unwrap().getSystemWindowInsetBottom();
    }

    /** Left system window inset in pixels. */
    public int b() {
        return a.unwrap().getSystemWindowInsetLeft();
    }

    /** Right system window inset in pixels. */
    public int c() {
        return a.unwrap().getSystemWindowInsetRight();
    }

    /** Top system window inset in pixels. */
    public int d() {
        return a.unwrap().getSystemWindowInsetTop();
    }
}
