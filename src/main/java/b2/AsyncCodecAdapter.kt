/*
 * Drives a MediaCodec in asynchronous mode. initialize registers callbacks on a handler thread,
 * then configures and starts the codec. Those callbacks put ready input and output buffer indexes
 * into two queues, locked on the adapter itself. The dequeue methods take from the queues without
 * waiting, and once the codec reports an error they throw it. release stops the enqueuer and the
 * callback thread, then frees the codec.
 */
package b2

import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.nostra13.universalimageloader.core.e_2
import java.util.ArrayDeque

/**
 * A codec driven asynchronously: its callbacks run on [callbackThread] and the indexes of ready
 * buffers are kept until the renderer takes them; input is queued through [enqueuer].
 */
class AsyncCodecAdapter(
    @JvmField val codec: MediaCodec,
    private val callbackThread: HandlerThread,
    @JvmField val enqueuer: BufferEnqueuer,
    @JvmField val loudnessController: e_2?
) {
    private val inputIndexes = ArrayDeque<Int>()
    private val outputIndexes = ArrayDeque<Int>()
    private var released = false
    private var pendingError: MediaCodec.CodecException? = null

    /**
     * Returns -1 when no index is waiting. A stored error is thrown on this call and on every
     * later one, because nothing clears it.
     */
    @Synchronized
    fun dequeueInputBufferIndex(): Int = pendingError?.let { throw it } ?: if (inputIndexes.isEmpty()) -1 else inputIndexes.poll()!!

    @Synchronized
    fun dequeueOutputBufferIndex(): Int = pendingError?.let { throw it } ?: if (outputIndexes.isEmpty()) -1 else outputIndexes.poll()!!

    fun release() {
        // Only the first call does anything; later calls return at once.
        if (released) return
        released = true
        try {
            enqueuer.shutdown()
            callbackThread.quitSafely()
        } finally {
            // This is in finally, so the codec is freed even if stopping the enqueuer or the
            // thread throws.
            codec.release()
        }
    }

    companion object {
        /** Starts the callback thread, configures the codec with the given flags and starts it. */
        @JvmStatic
        fun initialize(adapter: AsyncCodecAdapter, format: MediaFormat?, surface: Surface?, crypto: MediaCrypto?, flags: Int) {
            // The thread must be started before its looper can be read. setCallback must come
            // before configure for the codec to run asynchronously.
            adapter.callbackThread.start()
            val handler = Handler(adapter.callbackThread.looper)
            adapter.codec.setCallback(object : MediaCodec.Callback() {
                override fun onInputBufferAvailable(codec: MediaCodec, index: Int) {
                    synchronized(adapter) { adapter.inputIndexes.add(index) }
                }

                override fun onOutputBufferAvailable(codec: MediaCodec, index: Int, info: MediaCodec.BufferInfo) {
                    synchronized(adapter) { adapter.outputIndexes.add(index) }
                }

                override fun onError(codec: MediaCodec, e: MediaCodec.CodecException) {
                    // Both queues are emptied so that no index from before the error is handed
                    // out.
                    synchronized(adapter) {
                        adapter.inputIndexes.clear()
                        adapter.outputIndexes.clear()
                        adapter.pendingError = e
                    }
                }

                override fun onOutputFormatChanged(codec: MediaCodec, format: MediaFormat) {}
            }, handler)
            adapter.codec.configure(format, surface, crypto, flags)
            adapter.enqueuer.start()
            adapter.codec.start()
        }
    }
}
