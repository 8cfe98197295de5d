package mp4vtt

import androidx.media3.extractor.text.SubtitleParser
import androidx.media3.extractor.text.webvtt.Mp4WebvttParser

/** The parser for WebVTT subtitles carried in MP4 boxes; [kind] is the factory's code for it. */
class Mp4VttParser(@JvmField val kind: Int) : SubtitleParser by Mp4WebvttParser()
