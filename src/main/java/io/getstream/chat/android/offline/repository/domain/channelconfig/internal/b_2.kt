package io.getstream.chat.android.offline.repository.domain.channelconfig.internal

import androidx.room.RoomDatabase
import app.common.SystemIdInfo

/** A prepared insert statement of [database]; [kind] names the table it writes. */
class b_2(@JvmField val database: RoomDatabase, @JvmField val kind: Int) {

    /** Writes a SystemIdInfo row, replacing the row of the same work spec and generation. */
    fun f(info: SystemIdInfo) {
        database.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)",
            arrayOf<Any?>(info.workSpecId, info.generation, info.systemId)
        )
    }
}
