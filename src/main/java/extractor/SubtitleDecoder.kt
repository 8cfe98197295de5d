package extractor

/** A decoder that [Handler2][pools.Handler2.createDecoder] makes for an algorithm. */
interface SubtitleDecoder
