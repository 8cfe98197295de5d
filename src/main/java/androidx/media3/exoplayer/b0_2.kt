package androidx.media3.exoplayer

import app.analytics.AnalyticsCollector

/** The player's listener for renderer events; b is the player, whose analytics collector is H. */
class b0_2(@JvmField val b: Owner) {
    class Owner(@JvmField val H: AnalyticsCollector)
}
