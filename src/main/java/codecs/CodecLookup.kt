package codecs

import androidx.media3.common.q_2
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector

object CodecLookup {
    /** The decoders [selector] offers for the format's sample MIME type; none when it has no MIME type. */
    @JvmStatic
    fun findDecoders(
        selector: MediaCodecSelector,
        format: q_2,
        requiresSecureDecoder: Boolean,
        requiresTunnelingDecoder: Boolean,
    ): List<MediaCodecInfo> {
        val mimeType = format.n ?: return emptyList()
        return selector.getDecoderInfos(mimeType, requiresSecureDecoder, requiresTunnelingDecoder)
    }
}
