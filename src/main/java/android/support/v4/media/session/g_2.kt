package android.support.v4.media.session

import android.app.Activity
import com.velnevio.mydefaultpname.EventScribeApplication

/** Injection entry point that screens call first thing in onCreate. */
object g_2 {

    /**
     * Fills the activity's injected fields from the application's injector. The application must
     * hold one: a screen that needs its dependencies cannot run without them.
     */
    @JvmStatic
    fun k(activity: Activity) {
        val application = activity.application as? EventScribeApplication
            ?: throw RuntimeException("${activity.application.javaClass.name} does not provide an injector")
        val injector = application.injector
            ?: throw NullPointerException("${application.javaClass.name}.injector is not set")
        injector.inject(activity)
    }

    /** Whether the device has telephony (can place calls and use mobile data). */
    @JvmStatic
    fun j(): Boolean = EventScribeApplication.getAppContext().packageManager
        .hasSystemFeature(android.content.pm.PackageManager.FEATURE_TELEPHONY)
}
