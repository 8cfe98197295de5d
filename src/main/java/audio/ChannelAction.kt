package audio

import android.content.Context
import android.media.AudioManager

object ChannelAction {
    /** The system audio manager of [context]. */
    @JvmStatic
    fun getAudioManager(context: Context): AudioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
}
