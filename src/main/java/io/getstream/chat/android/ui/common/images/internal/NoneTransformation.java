/*
 * Supplies one shared transformation value whose printed form is "None".
 */
package io.getstream.chat.android.ui.common.images.internal;

public final class NoneTransformation extends ImageTransformation {
    public static final NoneTransformation INSTANCE = new NoneTransformation();

    public String toString() {
        return "None";
    }
}
