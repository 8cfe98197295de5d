package t1

import android.os.Build

/** The device platform the app runs on. */
object Platform {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
