package extractor

/** Receives the output of a subtitle extractor. */
interface SubtitleOutput
