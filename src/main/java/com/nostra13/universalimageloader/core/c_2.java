package com.nostra13.universalimageloader.core;

import android.os.Handler;

import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * The app's image display options, turned into the image loader's options when an image is shown.
 */
public final class c_2 {

    /** Reset the view before loading. */
    public boolean c;
    /** Cache in memory. */
    public boolean d;
    /** Cache on disk. */
    public boolean e;
    /** How the image is scaled while decoding. */
    public ImageScaleType f = ImageScaleType.IN_SAMPLE_POWER_OF_2;
    /** The handler the display callbacks run on. */
    public Handler j;
    /** What shows the loaded bitmap in its view; the loader's default when null. */
    public com.nostra13.universalimageloader.core.display.BitmapDisplayer i;

    public c_2() {
    }

    /** A copy of other. */
    public c_2(final c_2 other) {
        this.c = other.c;
        this.d = other.d;
        this.e = other.e;
        this.f = other.f;
        this.j = other.j;
        this.i = other.i;
    }

    public DisplayImageOptions build() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(c)
                .cacheInMemory(d)
                .cacheOnDisk(e)
                .imageScaleType(f)
                .handler(j);
        if (i != null) {
            builder.displayer(i);
        }
        return builder.build();
    }
}
