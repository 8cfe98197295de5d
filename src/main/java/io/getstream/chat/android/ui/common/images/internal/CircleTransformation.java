/*
 * Holds a single shared transformation value that prints itself as "Circle".
 */
package io.getstream.chat.android.ui.common.images.internal;

public final class CircleTransformation extends ImageTransformation {
    public static final CircleTransformation INSTANCE = new CircleTransformation();

    public String toString() {
        return "Circle";
    }
}
