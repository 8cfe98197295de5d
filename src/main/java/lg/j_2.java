package lg;

import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.video.VideoRendererEventListener;

import app.common.CallbackDispatcher;

/**
 * A player event posted to the listener's thread; the kind says which: 25 tells the dispatcher's
 * listener (its payload) that a renderer was disabled, with the decoder counters arg.
 */
public final class j_2 implements Runnable {

    private final int kind;
    private final CallbackDispatcher dispatcher;
    private final Object arg;

    public j_2(int kind, CallbackDispatcher dispatcher, Object arg) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 25:
                DecoderCounters counters = (DecoderCounters) arg;
                if (dispatcher.payload instanceof AudioRendererEventListener) {
                    ((AudioRendererEventListener) dispatcher.payload).onAudioDisabled(counters);
                } else if (dispatcher.payload instanceof VideoRendererEventListener) {
                    ((VideoRendererEventListener) dispatcher.payload).onVideoDisabled(counters);
                }
                break;
            default:
                throw new IllegalStateException("No event of kind " + kind);
        }
    }
}
