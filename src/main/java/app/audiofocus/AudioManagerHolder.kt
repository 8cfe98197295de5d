package app.audiofocus

import android.media.AudioManager

/** The system AudioManager, looked up once off the main thread and shared. */
object AudioManagerHolder {
    @JvmField
    @Volatile
    var audioManager: AudioManager? = null
}
