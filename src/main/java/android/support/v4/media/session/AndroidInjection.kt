package android.support.v4.media.session

import android.app.Activity

/** The lead screens' injection entry point: fills the activity's injected fields as [g_2.k] does. */
object AndroidInjection {
    @JvmStatic
    fun inject(activity: Activity) = g_2.k(activity)
}
