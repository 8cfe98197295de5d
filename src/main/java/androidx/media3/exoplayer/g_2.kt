package androidx.media3.exoplayer

/** A renderer's decoder counters. */
typealias g_2 = DecoderCounters
