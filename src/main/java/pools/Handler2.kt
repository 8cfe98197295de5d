package pools

import extractor.SubtitleDecoder

/** Readies a pooled object [u] for reuse, and makes decoders for an algorithm. */
interface Handler2 {
    fun reset(u: Any)

    fun createDecoder(algorithmStringId: Int, initializationDataSize: Int): SubtitleDecoder
}
