/*
 * Fills the table once during class initialization: PHOTO gets label 1, VIDEO 2 and
 * PHOTO_AND_VIDEO 3.
 */
package picker;

import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.PickerMediaMode;

// Maps enum ordinals to switch case labels
public abstract class PickerMediaModeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The array is sized from the enum as loaded at run time, so every ordinal has a slot, and
        // any slot not assigned below stays 0.
        int[] mapping = new int[PickerMediaMode.values().length];
        // Each assignment has its own guard, so if a constant is absent at run time the
        // NoSuchFieldError is swallowed, that slot stays 0, and the other labels are still set.
        try {
            mapping[PickerMediaMode.PHOTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PickerMediaMode.VIDEO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PickerMediaMode.PHOTO_AND_VIDEO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
