/*
 * Carries a corner radius as a value type, so two instances with the same radius are equal and
 * hash alike.
 */
package io.getstream.chat.android.ui.common.images.internal;

public final class RoundedCornersTransformation extends ImageTransformation {
    public final float radius;

    public RoundedCornersTransformation(float radius) {
        this.radius = radius;
    }

    @Override
    public int hashCode() {
        // Uses the same bit view as Float.compare, so NaN radii match each other and 0.0 differs
        // from -0.0, which keeps hashCode consistent with equals.
        return Float.floatToIntBits(this.radius);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RoundedCornersTransformation)) {
            return false;
        }
        return Float.compare(this.radius, ((RoundedCornersTransformation) other).radius) == 0;
    }

    public String toString() {
        return "RoundedCorners(radius=" + this.radius + ')';
    }
}
