/*
 * Creates drawables that paint a filled oval over their bounds with centred white initials. Each
 * drawable reads the builder's fields whenever it draws or reports its size, so changing the
 * builder later changes drawables it already made.
 */
package drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Builds a round avatar of width by height pixels: a person's initials, white, on a solid colour. */
public final class InitialsDrawableBuilder {

    /**
     * Drawable uses -1 to mean it has no intrinsic size, so by default the view's bounds decide
     * the size.
     */
    public int width = -1;
    public int height = -1;
    public int color = Color.rgb(0x3F, 0x6E, 0x9E);

    public Drawable build(final String initials) {
        return new Drawable() {
            private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void draw(Canvas canvas) {
                final Rect bounds = getBounds();
                // The colour is set on every draw, so a changed builder colour shows on the next
                // redraw.
                fill.setColor(color);
                canvas.drawOval(bounds.left, bounds.top, bounds.right, bounds.bottom, fill);
                text.setColor(Color.WHITE);
                text.setTextAlign(Paint.Align.CENTER);
                // The text is 40% of the shorter side, so 100 by 80 bounds give a text size of 32
                // px.
                text.setTextSize(Math.min(bounds.width(), bounds.height()) * 0.4f);
                // Ascent is negative, so a font with ascent -30 and descent 8 puts the baseline 11
                // px below the centre, centring the glyphs vertically.
                final float baseline = bounds.exactCenterY() - (text.descent() + text.ascent()) / 2f;
                // With null initials only the circle is drawn.
                canvas.drawText(initials == null ? "" : initials, bounds.exactCenterX(), baseline, text);
            }

            @Override
            public int getIntrinsicWidth() {
                return width;
            }

            @Override
            public int getIntrinsicHeight() {
                return height;
            }

            @Override
            public void setAlpha(int alpha) {
                fill.setAlpha(alpha);
                text.setAlpha(alpha);
            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {
                fill.setColorFilter(colorFilter);
            }

            @Override
            public int getOpacity() {
                // Translucent, because the corners outside the oval stay transparent.
                return PixelFormat.TRANSLUCENT;
            }
        };
    }
}
