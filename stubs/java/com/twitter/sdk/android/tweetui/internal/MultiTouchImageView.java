// Stands in for Twitter Kit's pan-and-zoom image view, written from this app's calls (MultiGestureListener kind 1, ScaleGestureHandler mode 2).
package com.twitter.sdk.android.tweetui.internal;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image fitted to the view that can be pinched, dragged and double-tapped. h is the user's
 * zoom and pan on top of the fit; c() applies it, b() is its scale, b the pinch detector and o
 * tells whether the parent may take the drag (the image is at a side edge or not zoomed).
 */
public class MultiTouchImageView extends ImageView {
    public final Matrix h = new Matrix();
    public final ScaleGestureDetector b;
    public boolean o = true;

    private final GestureDetector gestures;
    private final Matrix fit = new Matrix();
    private final Matrix draw = new Matrix();
    private final float[] values = new float[9];

    public MultiTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        b = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                h.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                c();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Zoomed out below the fit: back to the fit.
                if (b() < 1f) {
                    h.reset();
                    c();
                }
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                h.postTranslate(-distanceX, -distanceY);
                c();
                if (o && !b.isInProgress() && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                a(b(), b() > 1f ? 1f : 2f, e.getX(), e.getY());
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        b.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onSizeChanged(int w, int hgt, int oldw, int oldh) {
        super.onSizeChanged(w, hgt, oldw, oldh);
        c();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // ImageView's constructor may set the drawable before the fields exist.
        if (h != null) {
            h.reset();
            c();
        }
    }

    /** Animates the zoom from scale `from` to `to` about (x, y). */
    public void a(float from, float to, float x, float y) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            float target = (Float) animation.getAnimatedValue();
            float step = target / b();
            h.postScale(step, step, x, y);
            c();
        });
        animator.start();
    }

    /** The user's zoom relative to the fitted image. */
    public float b() {
        h.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Keeps the image on screen (centred when smaller than the view, no gaps when larger) and
     * shows it through the fit plus h.
     */
    public void c() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        if (drawable == null || width == 0 || height == 0) {
            return;
        }
        RectF image = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        fit.setRectToRect(image, new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        draw.set(fit);
        draw.postConcat(h);
        RectF shown = new RectF(image);
        draw.mapRect(shown);
        float dx = shown.width() <= width ? (width - shown.width()) / 2 - shown.left
                : Math.min(0, -shown.left) + Math.max(0, width - shown.right);
        float dy = shown.height() <= height ? (height - shown.height()) / 2 - shown.top
                : Math.min(0, -shown.top) + Math.max(0, height - shown.bottom);
        h.postTranslate(dx, dy);
        draw.postTranslate(dx, dy);
        shown.offset(dx, dy);
        o = b() <= 1f || shown.left >= -1f || shown.right <= width + 1f;
        setImageMatrix(draw);
    }
}
