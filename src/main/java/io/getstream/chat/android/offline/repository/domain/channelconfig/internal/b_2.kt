package io.getstream.chat.android.offline.repository.domain.channelconfig.internal

import androidx.room.RoomDatabase

/** A prepared insert statement of [database]; [kind] names the table it writes. */
class b_2(@JvmField val database: RoomDatabase, @JvmField val kind: Int)
