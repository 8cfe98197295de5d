package androidx.media3.exoplayer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Handler
import app.tasks.TaskRunnable

/**
 * Hears audio becoming noisy (headphones unplugged) and then, on the player's handler, pauses the
 * player of [a] while the watcher [c] is still registered (c.b).
 */
class a_2(@JvmField val a: b0_2, @JvmField val c: b_2, private val handler: Handler) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY == intent.action) {
            handler.post(TaskRunnable(this, 7))
        }
    }
}
