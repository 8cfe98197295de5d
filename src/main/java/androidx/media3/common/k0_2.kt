package androidx.media3.common

import java.util.Locale

/** MIME type helpers. */
object k0_2 {
    /** Normalizes a MIME type: lower case, trimmed, with legacy aliases mapped to their standard name. */
    @JvmStatic
    fun l(mimeType: String): String {
        val normalized = mimeType.trim().lowercase(Locale.ROOT)
        return when (normalized) {
            "audio/x-flac" -> MimeTypes.AUDIO_FLAC
            "audio/mp3" -> MimeTypes.AUDIO_MPEG
            "audio/x-wav" -> MimeTypes.AUDIO_WAV
            else -> normalized
        }
    }
}
