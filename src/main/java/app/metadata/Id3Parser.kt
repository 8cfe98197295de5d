package app.metadata

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.Id3Decoder

/** Decodes an ID3 tag, keeping the frames [framePredicate] accepts (all when null). */
class Id3Parser(private val framePredicate: Id3Decoder.FramePredicate?) {
    /** Decodes the first [size] bytes of [data] (header included); null when they hold no valid tag. */
    fun decode(size: Int, data: ByteArray): Metadata? = Id3Decoder(framePredicate).decode(data, size)
}
