package androidx.media3.exoplayer

/**
 * A playback info update from the playback thread: how many operations it acknowledges (a),
 * whether it carries a position discontinuity (c) and its reason (d), and the new info (e).
 */
class j0_2(@JvmField val e: Any?) {
    @JvmField
    var a = 0

    @JvmField
    var c = false

    @JvmField
    var d = 0
}
