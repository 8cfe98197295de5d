package bitmapdisplay;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;

/**
 * A loaded bitmap shown in the given color, the way ImageView.setColorFilter(color) tints it
 * (SRC_ATOP over the bitmap's opaque pixels). Color 0 shows the bitmap as it is.
 */
public class PresentedBitmapDrawable extends BitmapDrawable {

    public final int color;

    public PresentedBitmapDrawable(Bitmap bitmap, int color) {
        super(null, bitmap);
        this.color = color;
        if (color != 0) {
            setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP));
        }
    }
}
