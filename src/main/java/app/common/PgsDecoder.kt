package app.common

import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.pgs.PgsParser

/** The parser for PGS (bitmap) subtitles; [kind] is the factory's code for it. */
class PgsDecoder(@JvmField val kind: Int) : SubtitleParser by PgsParser()
