package media

import android.os.Build

/** The platform the media code runs on. */
object Platform {
    @JvmField
    val apiLevel: Int = Build.VERSION.SDK_INT
}
