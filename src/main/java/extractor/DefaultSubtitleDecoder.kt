package extractor

/** The decoder used when no particular algorithm is needed. */
class DefaultSubtitleDecoder : SubtitleDecoder
