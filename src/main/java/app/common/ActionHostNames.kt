package app.common

import android.content.Context
import android.content.Intent
import com.velnevio.mydefaultpname.background.BackgroundSyncManager
import com.velnevio.mydefaultpname.config.ConfigInfo

/** The config of the event whose downloads the manager starts. */
val BackgroundSyncManager.eventConfig: ConfigInfo
    get() = eventInfo

fun BackgroundSyncManager.Companion.buildServiceIntent(context: Context, service: Class<*>, eventId: String?, kind: Int): Intent =
    BackgroundSyncManager.createServiceIntent(context, service, eventId, kind)

/** Sets the flow's value, which its collectors then receive. */
fun kotlinx.coroutines.flow.o0.j(value: Any?) {
    this.value = value
}
