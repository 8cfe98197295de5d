/*
 * Base type for the transformation values; it holds no state or behaviour.
 */
package io.getstream.chat.android.ui.common.images.internal;

public abstract class ImageTransformation {
    public ImageTransformation() {
    }
}
