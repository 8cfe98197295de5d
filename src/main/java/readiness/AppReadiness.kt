package readiness

import com.velnevio.mydefaultpname.EventScribeApplication

/** Whether the application has finished starting up (its context is set). */
object AppReadiness {
    @JvmStatic
    fun isReady(app: EventScribeApplication): Boolean = EventScribeApplication.appContext != null
}
