package app.analytics

import android.media.metrics.PlaybackSession

/** Reports playback events and metrics to the platform's media metrics session. */
class MetricsReporter(@JvmField val playbackSession: PlaybackSession)
