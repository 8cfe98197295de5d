// Stands in for SquareCamera's square camera preview, written from this app's calls (ScaleGestureHandler, default mode).
package com.desmond.squarecamera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * A square camera preview with pinch zoom. b is the open camera, f its highest zoom level and h the
 * last pinch direction (1 zoom in, 0 zoom out).
 */
public class SquareCameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public Camera b;
    public int f;
    public int h;

    private final ScaleGestureDetector pinch;

    public SquareCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
        pinch = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (b == null) {
                    return true;
                }
                // A factor in [1, 2) steps in, one below 1 steps out: one level per event.
                h = (int) detector.getScaleFactor();
                Camera.Parameters params = b.getParameters();
                int zoom = params.getZoom();
                if (h == 1 && zoom < f) {
                    zoom++;
                } else if (h == 0 && zoom > 0) {
                    zoom--;
                }
                params.setZoom(zoom);
                b.setParameters(params);
                return true;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int side = Math.min(getMeasuredWidth(), getMeasuredHeight());
        if (side == 0) {
            side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        }
        setMeasuredDimension(side, side);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pinch.onTouchEvent(event);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            b = Camera.open();
            if (b == null) {
                return;
            }
            Camera.Parameters params = b.getParameters();
            f = params.isZoomSupported() ? params.getMaxZoom() : 0;
            b.setPreviewDisplay(holder);
            b.startPreview();
        } catch (IOException | RuntimeException e) {
            Log.e("SquareCameraPreview", "Camera unavailable", e);
            surfaceDestroyed(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview keeps its size; a square surface needs no change.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (b != null) {
            b.stopPreview();
            b.release();
            b = null;
        }
    }
}
