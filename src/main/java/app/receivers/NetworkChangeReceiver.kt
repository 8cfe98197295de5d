package app.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.dispatch4.RunnableTask
import app.platform.NetworkStateObserver

/** On each connectivity change, has the owner's executor work out the new network type. */
class NetworkChangeReceiver(@JvmField val owner: Any?, @JvmField val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        (owner as NetworkStateObserver).executor.execute(RunnableTask(15, this, context))
    }
}
