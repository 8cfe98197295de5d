package io.getstream.chat.android.offline.repository.domain.channelconfig.internal

import androidx.room.RoomDatabase
import app.common.SystemIdInfo

/** Writes SystemIdInfo rows, replacing the row of the same work spec and generation. */
class b_2(private val db: RoomDatabase) {
    fun f(info: SystemIdInfo) {
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO `SystemIdInfo` (`work_spec_id`,`generation`,`system_id`) VALUES (?,?,?)",
            arrayOf<Any?>(info.workSpecId, info.generation, info.systemId)
        )
    }
}
