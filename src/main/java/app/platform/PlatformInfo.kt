package app.platform

import android.os.Build

/** Facts about the device's platform. */
object PlatformInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
