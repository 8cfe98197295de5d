package androidx.media3.exoplayer

/** A player front whose b is the ExoPlayer it drives. */
class u_2(@JvmField val b: ExoPlayer)
