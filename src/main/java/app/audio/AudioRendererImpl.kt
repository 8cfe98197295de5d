package app.audio

import android.os.Handler
import androidx.media3.exoplayer.audio.AudioRendererEventListener

/** The audio renderer; its eventDispatcher passes renderer events to the listener on handler's thread. */
class AudioRendererImpl(@JvmField val eventDispatcher: EventDispatcher) {

    class EventDispatcher(@JvmField val handler: Handler?, @JvmField val listener: AudioRendererEventListener?)
}
