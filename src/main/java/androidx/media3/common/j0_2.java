package androidx.media3.common;

/**
 * An image size: b is the width and c the height. A rotation of 90 or 270 degrees swaps the given
 * width and height.
 */
public class j0_2 {
    public final int b;
    public final int c;

    public j0_2(int width, int height, int rotation) {
        if (rotation % 180 == 0) {
            this.b = width;
            this.c = height;
        } else {
            this.b = height;
            this.c = width;
        }
    }
}
