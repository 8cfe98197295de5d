/*
 * Runs a Camera preview on this surface and drives repeated autofocus for a scanner view. The
 * surface callbacks track surfaceCreated and restart or stop the preview. startPreview sends
 * preview frames to scannerView and starts autofocus, either at once or through autoFocusHandler
 * after one second. The previewing, autoFocus and surfaceCreated flags together gate
 * requestAutoFocus, and each camera method returns early when there is no camera.
 */
package scanner;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import cameras.CameraHandle;
import me.dm7.barcodescanner.core.BarcodeScannerView;

/**
 * The camera preview surface of a scanner view. The preview runs while the surface exists;
 * autofocus, when on, repeats through autoFocusCallback and autoFocusRunnable.
 */
@SuppressWarnings("deprecation")
public class ScannerPreview extends SurfaceView implements SurfaceHolder.Callback {
    public CameraHandle cameraHandle;
    public BarcodeScannerView scannerView;
    public Handler autoFocusHandler;
    public Runnable autoFocusRunnable;
    public Camera.AutoFocusCallback autoFocusCallback;
    public boolean previewing = true;
    public boolean autoFocus = true;
    public boolean surfaceCreated = false;
    public boolean shouldScaleToFill = true;
    public float aspectTolerance = 0.1f;

    public ScannerPreview(Context context) {
        super(context);
    }

    private Camera camera() {
        // A null handle yields null, and then start, stop and autofocus all do nothing.
        return cameraHandle == null ? null : (Camera) cameraHandle.camera;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (holder.getSurface() == null) return;
        // Stopping before starting lets a new size or format take effect on a preview that is
        // already running.
        stopPreview();
        startPreview();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceCreated = false;
        stopPreview();
    }

    /** Starts the camera preview on this surface, with the scanner view receiving the frames. */
    public void startPreview() {
        Camera camera = camera();
        if (camera == null) return;
        try {
            // This is set before the camera calls so that the autofocus started below passes the
            // previewing check in requestAutoFocus.
            previewing = true;
            camera.setPreviewDisplay(getHolder());
            camera.setPreviewCallback(scannerView);
            camera.startPreview();
            if (autoFocus) {
                if (surfaceCreated) {
                    requestAutoFocus();
                } else {
                    // With no surface yet, autofocus is retried one second later through
                    // autoFocusRunnable, so autoFocusHandler must be set whenever autoFocus is on.
                    autoFocusHandler.postDelayed(autoFocusRunnable, 1000L);
                }
            }
        } catch (Exception e) {
            Log.e("CameraPreview", e.toString(), e);
        }
    }

    /** Stops the preview and any pending autofocus. */
    public void stopPreview() {
        Camera camera = camera();
        if (camera == null) return;
        try {
            previewing = false;
            // This also unregisters the view from its holder, so later surface events reach it
            // only if it is added as a callback again.
            getHolder().removeCallback(this);
            camera.cancelAutoFocus();
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
        } catch (Exception e) {
            Log.e("CameraPreview", e.toString(), e);
        }
    }

    /** Runs one autofocus pass if the camera is previewing; a failed start is retried later. */
    public void requestAutoFocus() {
        Camera camera = camera();
        if (camera == null || !previewing || !autoFocus || !surfaceCreated) return;
        try {
            camera.autoFocus(autoFocusCallback);
        } catch (RuntimeException e) {
            // If the camera refuses to start autofocus it throws a RuntimeException, and the pass
            // is posted again after 1000 ms instead of ending the focus loop.
            autoFocusHandler.postDelayed(autoFocusRunnable, 1000L);
        }
    }
}
