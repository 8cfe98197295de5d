// Stand-in for the Stream Chat client's offline ChatDatabase, written from this app's calls.
package io.getstream.chat.android.offline.repository.database.internal

import androidx.room.RoomDatabase

/**
 * The Room database type; Room.databaseBuilder(context, ChatDatabase::class.java, name) finds and
 * builds [ChatDatabase_Impl] from it.
 */
abstract class ChatDatabase : RoomDatabase()
