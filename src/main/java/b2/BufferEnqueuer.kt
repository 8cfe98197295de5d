package b2

import android.media.MediaCodec
import android.os.Handler
import android.os.HandlerThread

/** Queues input buffers into the codec on its own thread, so the caller never blocks on the codec. */
class BufferEnqueuer(private val codec: MediaCodec, private val thread: HandlerThread) {
    private var handler: Handler? = null

    fun start() {
        if (handler == null) {
            thread.start()
            handler = Handler(thread.looper)
        }
    }

    fun queueInputBuffer(index: Int, offset: Int, size: Int, presentationTimeUs: Long, flags: Int) {
        val h = handler ?: throw IllegalStateException("enqueuer not started")
        h.post { codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags) }
    }

    fun shutdown() {
        if (handler != null) {
            thread.quitSafely()
            thread.join()
            handler = null
        }
    }
}
