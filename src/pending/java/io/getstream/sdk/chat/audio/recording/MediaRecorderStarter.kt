/*
 * Starts audio capture on a DefaultStreamMediaRecorder. It fetches a file result for the given
 * name and stops early if that result is RecordingCancelled. Otherwise it stores the file, hands
 * it to DefaultStreamMediaRecorder.a, starts the object held in m, logs the start, sets the
 * RECORDING state and launches amplitude polling at the given frequency. Exceptions raised inside
 * the try are caught and logged.
 */
package io.getstream.sdk.chat.audio.recording

import io.getstream.chat.android.ui.common.utils.c_2
import io.getstream.log.Priority
import kotlinx.coroutines.launch
import result.RecordingCancelled
import result.RecordingError
import result.RecordingSuccess

object MediaRecorderStarter {

    /** Starts recording to a new file. */
    fun startRecording(recorder: g_2, recordingName: String, amplitudeUpdateFrequency: Long) {
        // This cast sits outside the try, so a ClassCastException reaches the caller.
        recorder as DefaultStreamMediaRecorder
        val context = recorder.a

        try {
            val fileResult = c_2.a(context, recordingName)
            val file = when (fileResult) {
                is RecordingSuccess -> fileResult.value
                is RecordingCancelled -> return
            }
            recorder.n = file

            DefaultStreamMediaRecorder.a(recorder, context, file)

            // requireNotNull throws IllegalArgumentException when m is null, and the catch below
            // handles it.
            val currentRecorder = requireNotNull(recorder.m)
            currentRecorder.start()

            val listenerHolder = recorder.q
            if (listenerHolder != null) {
                // Reports the start through the composer controller's logger
                val logger = (listenerHolder.b as io.getstream.chat.android.ui.common.feature.messages.composer.c_2).e
                val tag = logger.tag
                if (logger.validator.isLoggable(Priority.INFO, tag)) {
                    logger.delegate.log(Priority.INFO, tag, "[onRecorderStarted] no args", null)
                }
            }
            recorder.e(MediaRecorderState.RECORDING)

            recorder.p.clear()
            // The earlier job is cancelled before j is replaced, so an older polling loop does not
            // keep running.
            recorder.j?.cancel()
            recorder.j = recorder.i.launch { recorder.pollMaxAmplitude(amplitudeUpdateFrequency) }
        } catch (e: Exception) {
            recorder.d()
            val logger = recorder.c()
            val tag = logger.tag
            if (logger.validator.isLoggable(Priority.ERROR, tag)) {
                logger.delegate.log(Priority.ERROR, tag, "Could not start recording audio", e)
            }
            RecordingError(message = "Could not start audio recording.", e)
        }
    }
}
