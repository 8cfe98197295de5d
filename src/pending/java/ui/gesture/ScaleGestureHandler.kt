/*
 * Turns pinch gestures from a ScaleGestureDetector into zoom or resize actions on one of four
 * views, chosen by the mode fixed at construction. Modes 0 and 2 post a scale onto a matrix and
 * then call back into the view. Mode 1 rebuilds a rectangle from the pinch span. Any other mode
 * steps a camera's zoom by at most one level per callback. In onScaleBegin only mode 0 does extra
 * work, and in onScaleEnd only mode 2 does; the other modes fall back to the default listener
 * there.
 */
package ui.gesture

import android.view.ScaleGestureDetector
import android.view.View

import com.velnevio.mydefaultpname.utils.ui.ZoomableImageView
import com.canhub.cropper.CropOverlayView
import com.desmond.squarecamera.SquareCameraPreview
import com.twitter.sdk.android.tweetui.internal.MultiTouchImageView

/**
 * Handles pinch-to-zoom gestures across several view types.
 *
 * Modes:
 *  0 = ZoomableImageView: Zoom limits + matrix transform
 *  1 = CropOverlayView: Crop rect resizing
 *  2 = MultiTouchImageView: Matrix zoom with reset on small scale
 *  any other = SquareCameraPreview: Camera zoom level
 */
class ScaleGestureHandler(
    val mode: Int,
    val target: View
) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            0 -> {
                val iv = target as ZoomableImageView
                iv.touchMode = 2
                true
            }
            else -> super.onScaleBegin(detector)
        }
    }

    /**
     * Every mode returns true, so the detector treats each event as consumed, and scaleFactor is
     * the change since the previous callback rather than since the gesture began.
     */
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        return when (mode) {
            0 -> {
                // ZoomableImageView logic
                val ziv = target as ZoomableImageView
                var scaleFactor = detector.scaleFactor
                val origScale = ziv.saveScale
                ziv.saveScale *= scaleFactor
                // For example, with saveScale 2, maxScale 3 and a pinch factor of 2, saveScale
                // would become 4. It is clamped to 3, and scaleFactor becomes 3 / 2 = 1.5, so the
                // matrix scale stays in step with saveScale.
                if (ziv.saveScale > ziv.maxScale) {
                    ziv.saveScale = ziv.maxScale
                    scaleFactor = ziv.maxScale / origScale
                } else if (ziv.saveScale < ziv.minScale) {
                    ziv.saveScale = ziv.minScale
                    scaleFactor = ziv.minScale / origScale
                }
                // While the scaled image fits inside the view in either dimension, the zoom pivots
                // on the view centre; once it overflows in both, it pivots on the fingers' focus
                // point.
                if (ziv.origWidth * ziv.saveScale <= ziv.viewWidth || ziv.origHeight * ziv.saveScale <= ziv.viewHeight) {
                    ziv.zoomMatrix.postScale(scaleFactor, scaleFactor, (ziv.viewWidth / 2).toFloat(), (ziv.viewHeight / 2).toFloat())
                } else {
                    ziv.zoomMatrix.postScale(scaleFactor, scaleFactor, detector.focusX, detector.focusY)
                }
                ziv.fixTranslation()
                true
            }
            1 -> {
                // CropOverlayView logic
                val codv = target as CropOverlayView
                val edgeCh = codv.f
                val mDrawRect = edgeCh.b()
                val x = detector.focusX
                val y = detector.focusY
                // The rectangle is centred on the focus point and sized by the current span, so
                // focus (100, 100) with spans 80 by 40 gives (60, 80, 140, 120).
                val left = x - detector.currentSpanX / 2
                val right = x + detector.currentSpanX / 2
                val top = y - detector.currentSpanY / 2
                val bottom = y + detector.currentSpanY / 2
                // The rectangle is applied only when it is not inverted and lies within these
                // bounds. Otherwise the frame is dropped but still reported as handled.
                if (left < right && top <= bottom && left >= 0f && right <= edgeCh.e.coerceAtMost(edgeCh.i / edgeCh.k) && top >= 0f && bottom <= edgeCh.f.coerceAtMost(edgeCh.j / edgeCh.l)) {
                    mDrawRect.set(left, top, right, bottom)
                    edgeCh.d(mDrawRect)
                    codv.invalidate()
                }
                true
            }
            2 -> {
                // MultiTouchImageView logic
                val mScaleFactor = detector.getScaleFactor()
                val cx = detector.getFocusX()
                val cy = detector.getFocusY()
                val mtiv = target as MultiTouchImageView
                mtiv.h.postScale(mScaleFactor, mScaleFactor, cx, cy)
                mtiv.c()
                true
            }
            else -> {
                // SquareCameraPreview logic
                val newZoom = detector.getScaleFactor().toInt()
                val scv = target as SquareCameraPreview
                // Truncation maps a factor under 1 to 0 and a factor from 1 up to just under 2 to
                // 1. A factor of 2 or more matches neither branch below, so the zoom does not
                // change.
                scv.h = newZoom
                val camera = scv.b
                val params = camera.getParameters()
                val currentZoom = params.getZoom()
                var toZoom = currentZoom
                // 1 steps the zoom in, 0 steps it out
                if (scv.h == 1) {
                    // The zoom moves at most one level per callback, bounded above by scv.f and
                    // below by 0.
                    if (currentZoom < scv.f) toZoom = currentZoom + 1
                } else if (scv.h == 0) {
                    if (currentZoom > 0) toZoom = currentZoom - 1
                }
                params.setZoom(toZoom)
                camera.setParameters(params)
                true
            }
        }
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        when (mode) {
            2 -> {
                // MultiTouchImageView: reset if scale factor < 1
                val mti = target as MultiTouchImageView
                if (mti.b() < 1.0f) {
                    // The reset runs only once the gesture ends, so the image can shrink below
                    // scale 1 during the pinch and snaps back afterwards.
                    mti.h.reset()
                    mti.c()
                }
            }
            else -> super.onScaleEnd(detector)
        }
    }
}
