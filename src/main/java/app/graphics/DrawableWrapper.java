package app.graphics;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.DrawableResource;

import app.resource.DecodedResource;

/**
 * A decoded drawable that the caller still owns: Glide hands out copies of it and recycles nothing.
 */
public final class DrawableWrapper extends DrawableResource<Drawable> implements DecodedResource<Drawable> {

    /** The kind of drawable; the decoders give 0. */
    public final int kind;

    public DrawableWrapper(Drawable drawable, int kind) {
        super(drawable);
        this.kind = kind;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    /** The drawable's size in bytes at 4 bytes a pixel, at least 1. */
    @Override
    public int getSize() {
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
    }
}
