package scanner

import android.hardware.Camera

/** Asks the preview for the next autofocus one second after each autofocus pass ends. */
@Suppress("DEPRECATION")
class AutoFocusListener(private val preview: ScannerPreview) : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        preview.autoFocusHandler.postDelayed(preview.autoFocusRunnable, 1000L)
    }
}
