package app.sizing;

import android.opengl.GLES10;

import androidx.media3.common.j0_2;

/** Largest bitmap the device can draw: the GL maximum texture size, at least 2048 on each side. */
public final class SizeLimits {
    private static final int DEFAULT_MAX_BITMAP_DIMENSION = 2048;

    public static final j0_2 maxBitmapSize;

    static {
        int max = DEFAULT_MAX_BITMAP_DIMENSION;
        try {
            int[] maxTextureSize = new int[1];
            GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
            max = Math.max(maxTextureSize[0], DEFAULT_MAX_BITMAP_DIMENSION);
        } catch (Throwable noGl) {
            // No GL context here: keep the default.
        }
        maxBitmapSize = new j0_2(max, max, 0);
    }

    private SizeLimits() {
    }
}
