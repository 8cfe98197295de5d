package androidx.media3.exoplayer

import androidx.media3.common.u0_2

/** A playlist item as last seen: its uid and its timeline (b). */
class d0_2(@JvmField val uid: Any?, @JvmField var b: u0_2)
