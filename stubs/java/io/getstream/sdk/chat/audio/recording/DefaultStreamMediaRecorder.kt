// Stand-in for the Stream Chat SDK's DefaultStreamMediaRecorder, written from this app's calls.
package io.getstream.sdk.chat.audio.recording

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import java.io.File

/**
 * Records voice messages from the microphone to AAC/MPEG-4 files. The app's
 * MediaRecorderStarter prepares it with [a], starts [m] and then polls amplitudes into [p].
 * Fields: [a] context, [n] output file, [m] the platform recorder, [p] amplitude samples,
 * [j] the polling job, [i] the scope it runs in.
 */
class DefaultStreamMediaRecorder(val a: Context) {
    var n: File? = null
    var m: MediaRecorder? = null
    val p: MutableList<Int> = ArrayList()
    var j: Job? = null
    val i: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private var state = MediaRecorderState.UNINITIALIZED
    private val logger: TaggedLogger by lazy { StreamLog.getLogger("Chat:MediaRecorder") }

    /** Records the recorder's new state. */
    fun e(newState: MediaRecorderState) {
        state = newState
    }

    /** Samples the recorder's peak amplitude every [frequencyMs] while it is recording. */
    suspend fun pollMaxAmplitude(frequencyMs: Long) {
        while (i.isActive && state == MediaRecorderState.RECORDING) {
            m?.let { p.add(it.maxAmplitude) }
            delay(frequencyMs)
        }
    }

    /** Stops and releases the platform recorder and the polling, back to the start state. */
    fun d() {
        j?.cancel()
        j = null
        m?.let { r ->
            if (state == MediaRecorderState.RECORDING) runCatching { r.stop() }
            r.reset()
            r.release()
        }
        m = null
        e(MediaRecorderState.RELEASED)
    }

    /** This recorder's logger. */
    fun c(): TaggedLogger = logger

    companion object {
        /** Makes a fresh platform recorder for [recorder] writing to [file], and prepares it. */
        @JvmStatic
        fun a(recorder: DefaultStreamMediaRecorder, context: Context, file: File) {
            recorder.m?.release()
            @Suppress("DEPRECATION")
            val platform = if (Build.VERSION.SDK_INT >= 31) MediaRecorder(context) else MediaRecorder()
            platform.setAudioSource(MediaRecorder.AudioSource.MIC)
            platform.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            platform.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            platform.setOutputFile(file.path)
            platform.prepare()
            recorder.m = platform
            recorder.e(MediaRecorderState.PREPARED)
        }
    }
}
