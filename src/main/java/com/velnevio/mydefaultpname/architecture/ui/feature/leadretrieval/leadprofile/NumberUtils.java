package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile;

/** Number helpers. */
public final class NumberUtils {

    private NumberUtils() {
    }

    /**
     * The point at fraction (0..1) of the way from lower to upper, moved by offset:
     * offset + lower + (upper - lower) * fraction. interpolate(4, 0, 0.5, 0) is 2.
     */
    public static float interpolate(float upper, float lower, float fraction, float offset) {
        return offset + lower + (upper - lower) * fraction;
    }
}
