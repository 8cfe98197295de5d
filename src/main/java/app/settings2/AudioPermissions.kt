package app.settings2

/**
 * A span of media time in microseconds: where it starts and how long it lasts.
 * -9223372036854775807 (the media library's unset time) marks an unknown value.
 */
class AudioPermissions(@JvmField val startTimeUs: Long, @JvmField val durationUs: Long)
