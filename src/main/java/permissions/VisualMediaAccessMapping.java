/*
 * Fills the table once during class initialization: FULL gets label 1, PARTIAL 2 and DENIED 3.
 */
package permissions;

import io.getstream.chat.android.ui.common.permissions.VisualMediaAccess;

// Maps enum ordinals to switch case labels
public abstract class VisualMediaAccessMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal has a slot, and
        // any slot not assigned below stays 0.
        int[] mapping = new int[VisualMediaAccess.values().length];
        // Each assignment has its own guard, so if a constant is absent at run time the
        // NoSuchFieldError is swallowed, that slot stays 0, and the other labels are still set.
        try {
            mapping[VisualMediaAccess.FULL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VisualMediaAccess.PARTIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VisualMediaAccess.DENIED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
