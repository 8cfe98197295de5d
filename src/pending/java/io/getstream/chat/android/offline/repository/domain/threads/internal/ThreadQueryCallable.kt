/*
 * Runs one prepared Room query against the chat database and turns the cursor rows into
 * ThreadEntity values. ThreadQueryCallable takes its database and JSON mapper from the owning
 * ThreadDaoImpl, opens a cursor and looks up the thirteen column positions once. It then decodes
 * either the first row or every row: scalar columns are read directly, timestamps go through
 * AppUtils.toDate, and list columns are parsed from JSON text by the mapper. Whatever happens, the
 * cursor is closed and the query released in a finally block, so an instance holds a usable query
 * only until its first call ends.
 */
package io.getstream.chat.android.offline.repository.domain.threads.internal

import android.database.Cursor
import androidx.room.RoomSQLiteQuery
import common.DatabaseUtils
import app.imageloading.AppUtils
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl
import io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.Callable
import util.DialogUtils

/**
 * Returns Any? because the result's shape depends on mode: a nullable ThreadEntity when mode is 0,
 * an ArrayList<ThreadEntity> for any other value. Callers must cast to the shape that matches the
 * mode they passed.
 */
internal class ThreadQueryCallable(private val owner: ThreadDaoImpl, private val query: RoomSQLiteQuery, private val mode: Int) : Callable<Any?> {
    /**
     * Opens the cursor, decodes the rows and returns the decoded value. An IllegalStateException
     * from a required column that comes back null reaches the caller only after the finally block
     * has closed the cursor and released the query.
     */
    override fun call(): Any? {
        // The database is read from the owning DAO on each call rather than stored in this class.
        val database: ChatDatabase_Impl = owner.database
        // The mapper supplies both JSON paths used below: parseJsonList for the two string-list
        // columns and extra.fromJson for the read column.
        val mapper = owner.mapper
        // Mode 0 reads only the first row; any other mode reads every row into a list.
        val queryResult = when (mode) {
            0 -> {
                // Each branch opens its own cursor with the same arguments, and that cursor lives
                // only inside the try block that follows.
                val cursor: Cursor = DatabaseUtils.query(
                    database,
                    query,
                    false
                )
                try {
                    // Column positions are resolved by name once, before any row is read. Each row
                    // then reuses the integer index, so the column order of the SELECT does not
                    // matter.
                    val indexParentMessageId = DialogUtils.getColumnIndexOrThrow(cursor, "parentMessageId")
                    val indexCid = DialogUtils.getColumnIndexOrThrow(cursor, "cid")
                    val indexCreatedByUserId = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "createdByUserId"
                    )
                    val indexActiveParticipantCount = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "activeParticipantCount"
                    )
                    val indexParticipantCount = DialogUtils.getColumnIndexOrThrow(cursor, "participantCount")
                    val indexThreadParticipantIds = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "threadParticipantIds"
                    )
                    val indexLastMessageAt = DialogUtils.getColumnIndexOrThrow(cursor, "lastMessageAt")
                    val indexCreatedAt = DialogUtils.getColumnIndexOrThrow(cursor, "createdAt")
                    val indexUpdatedAt = DialogUtils.getColumnIndexOrThrow(cursor, "updatedAt")
                    val indexDeletedAt = DialogUtils.getColumnIndexOrThrow(cursor, "deletedAt")
                    val indexTitle = DialogUtils.getColumnIndexOrThrow(cursor, "title")
                    val indexRead = DialogUtils.getColumnIndexOrThrow(cursor, "read")
                    val indexLatestReplyIds = DialogUtils.getColumnIndexOrThrow(cursor, "latestReplyIds")
                    // Stays null when the query yields no rows. Only the first row is ever
                    // decoded, and any further rows are ignored.
                    val result: ThreadEntity?
                    if (cursor.moveToFirst()) {
                        val tmpParentMessageId: String
                        tmpParentMessageId = cursor.getString(indexParentMessageId)
                        val tmpCid: String
                        tmpCid = cursor.getString(indexCid)
                        val tmpCreatedByUserId: String
                        tmpCreatedByUserId = cursor.getString(indexCreatedByUserId)
                        val tmpActiveParticipantCount: Int
                        // Both counts are read as plain ints, with no conversion step.
                        tmpActiveParticipantCount = cursor.getInt(indexActiveParticipantCount)
                        val tmpParticipantCount: Int
                        tmpParticipantCount = cursor.getInt(indexParticipantCount)
                        val tmpThreadParticipantIds: List<String>
                        // This column is optional. A SQL NULL becomes a Kotlin null before it
                        // reaches the mapper, so getString is never called on a NULL cell.
                        val threadParticipantIdsJson: String? = if (cursor.isNull(indexThreadParticipantIds)) {
                            null
                        } else {
                            cursor.getString(indexThreadParticipantIds)
                        }
                        // The mapper's result is required. If it gives null for this row, decoding
                        // aborts with IllegalStateException instead of building a partial entity.
                        tmpThreadParticipantIds = mapper.parseJsonList(threadParticipantIdsJson)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        val tmpLastMessageAt: Date
                        // Timestamps are stored as long values. A NULL cell is passed on as null
                        // to AppUtils.toDate.
                        val lastMessageAtMillis: Long? = if (cursor.isNull(indexLastMessageAt)) {
                            null
                        } else {
                            cursor.getLong(indexLastMessageAt)
                        }
                        // lastMessageAt, createdAt and updatedAt are mandatory. A null Date from
                        // the conversion throws, so a row missing any of them fails the whole
                        // query.
                        tmpLastMessageAt = AppUtils.toDate(lastMessageAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpCreatedAt: Date
                        val createdAtMillis: Long? = if (cursor.isNull(indexCreatedAt)) {
                            null
                        } else {
                            cursor.getLong(indexCreatedAt)
                        }
                        tmpCreatedAt = AppUtils.toDate(createdAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpUpdatedAt: Date
                        val updatedAtMillis: Long? = if (cursor.isNull(indexUpdatedAt)) {
                            null
                        } else {
                            cursor.getLong(indexUpdatedAt)
                        }
                        tmpUpdatedAt = AppUtils.toDate(updatedAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpDeletedAt: Date?
                        val deletedAtMillis: Long? = if (cursor.isNull(indexDeletedAt)) {
                            null
                        } else {
                            cursor.getLong(indexDeletedAt)
                        }
                        // deletedAt is the only optional date. A NULL cell or a null conversion
                        // leaves it null and raises no exception.
                        tmpDeletedAt = AppUtils.toDate(deletedAtMillis)
                        val tmpTitle: String
                        tmpTitle = cursor.getString(indexTitle)
                        val tmpRead: List<ChannelUserReadEntity>
                        val readJson: String? = if (cursor.isNull(indexRead)) {
                            null
                        } else {
                            cursor.getString(indexRead)
                        }
                        // Three inputs short-circuit to an empty list without parsing: SQL NULL,
                        // an empty string and the literal text null. For example, a stored value
                        // of "null" yields emptyList(), while "[]" goes on to the parser.
                        tmpRead = if (readJson == null || readJson.isEmpty() || readJson == "null") {
                            emptyList()
                        } else {
                            // Any other text is parsed by the mapper's extra converter. A null
                            // parse result throws rather than becoming an empty list.
                            mapper.extra.fromJson(readJson)
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity>', but it was NULL.")
                        }
                        val tmpLatestReplyIds: List<String>
                        val latestReplyIdsJson: String? = if (cursor.isNull(indexLatestReplyIds)) {
                            null
                        } else {
                            cursor.getString(indexLatestReplyIds)
                        }
                        // Follows the same rule as threadParticipantIds: the parsed list must be
                        // non-null or the row throws.
                        tmpLatestReplyIds = mapper.parseJsonList(latestReplyIdsJson)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        // The arguments are positional, so their order must follow the
                        // ThreadEntity constructor. Adding or reordering a column means changing
                        // this call and its twin in the list branch.
                        result = ThreadEntity(
                            tmpParentMessageId,
                            tmpCid,
                            tmpCreatedByUserId,
                            tmpActiveParticipantCount,
                            tmpParticipantCount,
                            tmpThreadParticipantIds,
                            tmpLastMessageAt,
                            tmpCreatedAt,
                            tmpUpdatedAt,
                            tmpDeletedAt,
                            tmpTitle,
                            tmpRead,
                            tmpLatestReplyIds
                        )
                    } else {
                        // A query with no rows is a normal outcome here, not an error.
                        result = null
                    }
                    // This is the value of the try block. The finally block runs before it is
                    // handed back to the when expression.
                    result
                } finally {
                    // Closing the cursor and then releasing the query happens on success, on an
                    // empty result and when a decode step throws.
                    cursor.close()
                    // After release, the RoomSQLiteQuery is returned to Room's shared pool, so it
                    // must not be used again once this call finishes.
                    query.release()
                }
            }
            else -> {
                // This branch repeats the column lookup and per-row decoding of mode 0 inline. Any
                // change to how a column is decoded must be made in both branches.
                val cursor: Cursor = DatabaseUtils.query(
                    database,
                    query,
                    false
                )
                try {
                    val indexParentMessageId = DialogUtils.getColumnIndexOrThrow(cursor, "parentMessageId")
                    val indexCid = DialogUtils.getColumnIndexOrThrow(cursor, "cid")
                    val indexCreatedByUserId = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "createdByUserId"
                    )
                    val indexActiveParticipantCount = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "activeParticipantCount"
                    )
                    val indexParticipantCount = DialogUtils.getColumnIndexOrThrow(cursor, "participantCount")
                    val indexThreadParticipantIds = DialogUtils.getColumnIndexOrThrow(
                        cursor,
                        "threadParticipantIds"
                    )
                    val indexLastMessageAt = DialogUtils.getColumnIndexOrThrow(cursor, "lastMessageAt")
                    val indexCreatedAt = DialogUtils.getColumnIndexOrThrow(cursor, "createdAt")
                    val indexUpdatedAt = DialogUtils.getColumnIndexOrThrow(cursor, "updatedAt")
                    val indexDeletedAt = DialogUtils.getColumnIndexOrThrow(cursor, "deletedAt")
                    val indexTitle = DialogUtils.getColumnIndexOrThrow(cursor, "title")
                    val indexRead = DialogUtils.getColumnIndexOrThrow(cursor, "read")
                    val indexLatestReplyIds = DialogUtils.getColumnIndexOrThrow(cursor, "latestReplyIds")
                    // Capacity is preset to the row count, so the list does not grow while it
                    // fills. An empty result gives an empty list, never null.
                    val results = ArrayList<ThreadEntity>(cursor.getCount())
                    // A freshly opened cursor sits before the first row. moveToNext therefore
                    // visits every row starting from the first, and the loop ends when it returns
                    // false.
                    while (cursor.moveToNext()) {
                        val item: ThreadEntity
                        val tmpParentMessageId: String
                        tmpParentMessageId = cursor.getString(indexParentMessageId)
                        val tmpCid: String
                        tmpCid = cursor.getString(indexCid)
                        val tmpCreatedByUserId: String
                        tmpCreatedByUserId = cursor.getString(indexCreatedByUserId)
                        val tmpActiveParticipantCount: Int
                        tmpActiveParticipantCount = cursor.getInt(indexActiveParticipantCount)
                        val tmpParticipantCount: Int
                        tmpParticipantCount = cursor.getInt(indexParticipantCount)
                        val tmpThreadParticipantIds: List<String>
                        val threadParticipantIdsJson: String? = if (cursor.isNull(indexThreadParticipantIds)) {
                            null
                        } else {
                            cursor.getString(indexThreadParticipantIds)
                        }
                        // A null parse on any row throws and discards all rows already collected.
                        tmpThreadParticipantIds = mapper.parseJsonList(threadParticipantIdsJson)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        val tmpLastMessageAt: Date
                        val lastMessageAtMillis: Long? = if (cursor.isNull(indexLastMessageAt)) {
                            null
                        } else {
                            cursor.getLong(indexLastMessageAt)
                        }
                        // The same mandatory-date rule as mode 0 applies, so one bad row fails the
                        // whole list.
                        tmpLastMessageAt = AppUtils.toDate(lastMessageAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpCreatedAt: Date
                        val createdAtMillis: Long? = if (cursor.isNull(indexCreatedAt)) {
                            null
                        } else {
                            cursor.getLong(indexCreatedAt)
                        }
                        tmpCreatedAt = AppUtils.toDate(createdAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpUpdatedAt: Date
                        val updatedAtMillis: Long? = if (cursor.isNull(indexUpdatedAt)) {
                            null
                        } else {
                            cursor.getLong(indexUpdatedAt)
                        }
                        tmpUpdatedAt = AppUtils.toDate(updatedAtMillis)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
                        val tmpDeletedAt: Date?
                        val deletedAtMillis: Long? = if (cursor.isNull(indexDeletedAt)) {
                            null
                        } else {
                            cursor.getLong(indexDeletedAt)
                        }
                        // deletedAt stays optional here, as in mode 0.
                        tmpDeletedAt = AppUtils.toDate(deletedAtMillis)
                        val tmpTitle: String
                        tmpTitle = cursor.getString(indexTitle)
                        val tmpRead: List<ChannelUserReadEntity>
                        val readJson: String? = if (cursor.isNull(indexRead)) {
                            null
                        } else {
                            cursor.getString(indexRead)
                        }
                        // The same shortcut applies: NULL, an empty string or the text "null"
                        // becomes an empty list.
                        tmpRead = if (readJson == null || readJson.isEmpty() || readJson == "null") {
                            emptyList()
                        } else {
                            mapper.extra.fromJson(readJson)
                                ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity>', but it was NULL.")
                        }
                        val tmpLatestReplyIds: List<String>
                        val latestReplyIdsJson: String? = if (cursor.isNull(indexLatestReplyIds)) {
                            null
                        } else {
                            cursor.getString(indexLatestReplyIds)
                        }
                        tmpLatestReplyIds = mapper.parseJsonList(latestReplyIdsJson)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.util.List<java.lang.String>', but it was NULL.")
                        item = ThreadEntity(
                            tmpParentMessageId,
                            tmpCid,
                            tmpCreatedByUserId,
                            tmpActiveParticipantCount,
                            tmpParticipantCount,
                            tmpThreadParticipantIds,
                            tmpLastMessageAt,
                            tmpCreatedAt,
                            tmpUpdatedAt,
                            tmpDeletedAt,
                            tmpTitle,
                            tmpRead,
                            tmpLatestReplyIds
                        )
                        // Rows are appended in cursor order, so the list keeps whatever ordering
                        // the query itself specifies.
                        results.add(item)
                    }
                    // The ArrayList itself is returned, typed only as Any? by call.
                    results
                } finally {
                    // This is the same cleanup as mode 0 and runs whether the loop finishes or
                    // throws.
                    cursor.close()
                    query.release()
                }
            }
        }
        // The value is null, a single ThreadEntity or an ArrayList, depending on mode and the rows
        // found.
        return queryResult
    }
}
