package extractor

import androidx.media3.common.Format
import app.settings2.SubtitleParser

/** Makes subtitle parsers: which formats it handles, the parser for one, and its cue replacement type. */
interface Factory {
    fun supportsFormat(format: Format): Boolean

    fun createSubtitleDecoder(format: Format): SubtitleParser

    /** 1 when new cues replace the old ones, 2 when they merge (as the media library's behaviour codes). */
    fun getType(format: Format): Int
}
