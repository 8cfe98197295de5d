// Stand-in for the Stream Chat client's ThreadDaoImpl, written from this app's calls.
package io.getstream.chat.android.offline.repository.domain.threads.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl
import io.getstream.chat.android.offline.repository.domain.channel.userread.internal.ChannelUserReadEntity
import java.util.Date

/** The thread table's access point: the [database] it queries and the [mapper] for its JSON columns. */
class ThreadDaoImpl(val database: ChatDatabase_Impl) {
    val mapper = Mapper()

    /** Converts the thread table's JSON text columns. */
    class Mapper {
        private val strings: JsonAdapter<List<String>> =
            Moshi.Builder().build().adapter(Types.newParameterizedType(List::class.java, String::class.java))

        /** Read states, as [{"userId":…,"lastReceivedEventDate":ms,"unreadMessages":n,"lastRead":ms,"lastReadMessageId":…}]. */
        val extra: JsonAdapter<List<ChannelUserReadEntity>> = object : JsonAdapter<List<ChannelUserReadEntity>>() {
            override fun fromJson(reader: JsonReader): List<ChannelUserReadEntity> {
                val list = ArrayList<ChannelUserReadEntity>()
                reader.beginArray()
                while (reader.hasNext()) list.add(readEntity(reader))
                reader.endArray()
                return list
            }

            override fun toJson(writer: JsonWriter, value: List<ChannelUserReadEntity>?) {
                if (value == null) {
                    writer.nullValue()
                    return
                }
                writer.beginArray()
                for (e in value) {
                    writer.beginObject()
                    writer.name("userId").value(e.userId)
                    writer.name("lastReceivedEventDate").value(e.lastReceivedEventDate.time)
                    writer.name("unreadMessages").value(e.unreadMessages.toLong())
                    writer.name("lastRead").value(e.lastRead.time)
                    writer.name("lastReadMessageId").value(e.lastReadMessageId)
                    writer.endObject()
                }
                writer.endArray()
            }
        }.nullSafe()

        /** A JSON string array; a missing column is an empty list, the JSON literal null is null. */
        fun parseJsonList(json: String?): List<String>? =
            if (json.isNullOrEmpty()) emptyList() else strings.fromJson(json)

        private fun readEntity(reader: JsonReader): ChannelUserReadEntity {
            var userId: String? = null
            var received = 0L
            var unread = 0
            var lastRead = 0L
            var lastId: String? = null
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    "userId" -> userId = reader.nextString()
                    "lastReceivedEventDate" -> received = reader.nextLong()
                    "unreadMessages" -> unread = reader.nextInt()
                    "lastRead" -> lastRead = reader.nextLong()
                    "lastReadMessageId" -> lastId = if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else reader.nextString()
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            return ChannelUserReadEntity(
                userId ?: throw IllegalStateException("read state without userId"),
                Date(received), unread, Date(lastRead), lastId,
            )
        }
    }
}
