package androidx.core.view

import android.media.MediaCodecInfo
import android.os.Build
import androidx.annotation.RequiresApi

/** Decoder performance-point helpers (API 29+). */
object o2_2 {
    /** Checks that performance points are available on this device (API 29+). */
    @JvmStatic
    fun j() {
        check(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { "Performance points need API 29" }
    }

    /** The reference point a capable decoder must cover: 1280x720 at 60 frames per second. */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.Q)
    fun e(): MediaCodecInfo.VideoCapabilities.PerformancePoint =
        MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60)
}
