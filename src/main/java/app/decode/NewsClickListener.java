package app.decode;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.graphics.DrawableWrapper;
import app.load.DecodeOptions;
import app.load.ItemDecoder;
import app.resource.DecodedResource;

import java.io.File;

/**
 * Decoder whose input type is fixed by kind at construction. decode and canDecode must agree on
 * that type, so change both switches together.
 */
public final class NewsClickListener implements ItemDecoder {
    // Input type handled: 0 = Bitmap, 1 = Drawable, anything else = File.
    public final int kind;

    public NewsClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final DecodedResource decode(Object obj, int width, int height, DecodeOptions decodeOptions) {
        switch (this.kind) {
            case 0:
                return new TasksClickListener((Bitmap) obj);
            case 1:
                Drawable drawable = (Drawable) obj;
                // A null Drawable gives a null result instead of a wrapper. Bitmap and File inputs
                // always produce a TasksClickListener, whatever width and height are.
                return drawable != null ? new DrawableWrapper(drawable, 0) : null;
            default:
                return new TasksClickListener((File) obj);
        }
    }

    @Override
    public final boolean canDecode(Object obj, DecodeOptions decodeOptions) {
        // Always returns true. The cast throws ClassCastException for an input of another type,
        // but a null input passes.
        switch (this.kind) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                return true;
            case 1:
                Drawable drawable = (Drawable) obj;
                return true;
            default:
                File file = (File) obj;
                return true;
        }
    }
}
