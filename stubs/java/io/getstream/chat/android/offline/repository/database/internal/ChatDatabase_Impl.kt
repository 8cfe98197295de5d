// Stand-in for the Stream Chat client's offline ChatDatabase_Impl, written from this app's calls.
package io.getstream.chat.android.offline.repository.database.internal

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The chat cache database. It holds the thread table the app's ThreadQueryCallable reads:
 * one row per thread, dates as epoch milliseconds, id lists and read states as JSON text.
 */
class ChatDatabase_Impl : ChatDatabase() {

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val delegate = object : RoomOpenHelper.Delegate(VERSION) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(
                    "CREATE TABLE IF NOT EXISTS `$THREAD_TABLE` (`parentMessageId` TEXT NOT NULL, " +
                        "`cid` TEXT NOT NULL, `createdByUserId` TEXT NOT NULL, " +
                        "`activeParticipantCount` INTEGER NOT NULL, `participantCount` INTEGER NOT NULL, " +
                        "`threadParticipantIds` TEXT NOT NULL, `lastMessageAt` INTEGER NOT NULL, " +
                        "`createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `deletedAt` INTEGER, " +
                        "`title` TEXT NOT NULL, `read` TEXT NOT NULL, `latestReplyIds` TEXT NOT NULL, " +
                        "PRIMARY KEY(`parentMessageId`))",
                )
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `$THREAD_TABLE`")
            }

            // Both this onCreate and the onOpen below skip builder-added RoomDatabase.Callback
            // hooks, unlike Room-generated code, which calls each one.
            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                internalInitInvalidationTracker(db)
            }
        }
        val callback = RoomOpenHelper(config, delegate, IDENTITY, IDENTITY)
        return config.sqliteOpenHelperFactory.create(
            SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build(),
        )
    }

    override fun createInvalidationTracker(): InvalidationTracker = InvalidationTracker(this, THREAD_TABLE)

    /**
     * This is a bare DELETE, while Room-generated clearAllTables also rejects the main thread,
     * runs inside a transaction, then checkpoints and vacuums.
     */
    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `$THREAD_TABLE`")
    }

    companion object {
        const val THREAD_TABLE = "stream_chat_thread"
        private const val VERSION = 1
        private const val IDENTITY = "stream_chat_thread_v1"
    }
}
