package app.settings2

/** A parser of one subtitle format (the media library's parser contract). */
typealias SubtitleParser = androidx.media3.extractor.text.SubtitleParser
