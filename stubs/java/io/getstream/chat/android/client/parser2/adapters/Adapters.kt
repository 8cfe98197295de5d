// Stand-in for the Stream Chat client's Moshi adapters, written from this app's calls (DependencyProvider's chat Moshi).
package io.getstream.chat.android.client.parser2.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.getstream.chat.android.client.api2.model.dto.DownstreamMemberDto
import io.getstream.chat.android.client.api2.model.dto.DownstreamUserDto
import io.getstream.chat.android.client.api2.model.dto.utils.internal.ExactDate
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.User
import java.lang.reflect.Type
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates as UTC ISO-8601 text, read with or without milliseconds, written with them. */
class DateAdapter : JsonAdapter<Date>() {
    override fun fromJson(reader: JsonReader): Date? =
        if (reader.peek() == JsonReader.Token.NULL) reader.nextNull() else parseDate(reader.nextString())

    override fun toJson(writer: JsonWriter, value: Date?) {
        if (value == null) writer.nullValue() else writer.value(isoFormat(true).format(value))
    }
}

/** Like [DateAdapter], but keeps the text read so it is written back exactly. */
class ExactDateAdapter : JsonAdapter<ExactDate>() {
    override fun fromJson(reader: JsonReader): ExactDate? {
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        val raw = reader.nextString()
        return parseDate(raw)?.let { ExactDate(it, raw) }
    }

    override fun toJson(writer: JsonWriter, value: ExactDate?) {
        if (value == null) writer.nullValue() else writer.value(value.rawDate)
    }
}

/**
 * Converts one class to and from a JSON object through a map of its keys. [reads] and [writes]
 * say which directions this adapter does; the other one goes to the next adapter Moshi has for
 * the class (the downstream adapter reads what the service sends, the upstream one writes what
 * the app sends).
 */
abstract class MapAdapterFactory<T : Any>(
    private val type: Class<T>,
    private val reads: Boolean,
    private val writes: Boolean,
) : JsonAdapter.Factory {
    abstract fun fromMap(map: Map<String, Any?>): T
    abstract fun toMap(value: T): Map<String, Any?>

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty() || Types.getRawType(type) != this.type) return null
        val maps = moshi.adapter<Map<String, Any?>>(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))
        val next by lazy { moshi.nextAdapter<T>(this, type, annotations) }
        return object : JsonAdapter<T>() {
            override fun fromJson(reader: JsonReader): T? =
                if (reads) maps.fromJson(reader)?.let { fromMap(it) } else next.fromJson(reader)

            override fun toJson(writer: JsonWriter, value: T?) {
                if (writes) maps.toJson(writer, value?.let { toMap(it) }) else next.toJson(writer, value)
            }
        }.nullSafe()
    }
}

object DownstreamUserDtoAdapter : MapAdapterFactory<DownstreamUserDto>(DownstreamUserDto::class.java, true, true) {
    private val KEYS = setOf("id", "name", "image", "role", "online", "banned", "created_at", "updated_at", "last_active")
    override fun fromMap(map: Map<String, Any?>) = DownstreamUserDto(
        map.str("id") ?: throw JsonDataException("user without id"), map.str("name"), map.str("image"),
        map.str("role") ?: "user", map["online"] == true, map["banned"] == true,
        map.date("created_at"), map.date("updated_at"), map.date("last_active"), map - KEYS,
    )

    override fun toMap(value: DownstreamUserDto) = value.extraData + mapOf(
        "id" to value.id, "name" to value.name, "image" to value.image, "role" to value.role,
        "online" to value.online, "banned" to value.banned, "created_at" to value.created_at,
        "updated_at" to value.updated_at, "last_active" to value.last_active,
    )
}

object DownstreamMemberDtoAdapter : MapAdapterFactory<DownstreamMemberDto>(DownstreamMemberDto::class.java, true, true) {
    private val KEYS = setOf("user", "created_at", "updated_at", "channel_role")
    override fun fromMap(map: Map<String, Any?>) = DownstreamMemberDto(
        DownstreamUserDtoAdapter.fromMap(map.obj("user") ?: throw JsonDataException("member without user")),
        map.date("created_at"), map.date("updated_at"), map.str("channel_role"), map - KEYS,
    )

    override fun toMap(value: DownstreamMemberDto) = value.extraData + mapOf(
        "user" to DownstreamUserDtoAdapter.toMap(value.user), "created_at" to value.created_at,
        "updated_at" to value.updated_at, "channel_role" to value.channel_role,
    )
}

/**
 * Converts the app's User model directly, where the Stream Chat client's adapter works on an
 * UpstreamUserDto.
 */
object UpstreamUserDtoAdapter : MapAdapterFactory<User>(User::class.java, true, true) {
    override fun fromMap(map: Map<String, Any?>) = userFromMap(map)
    override fun toMap(value: User) = value.extraData + mapOf("id" to value.id, "name" to value.name, "image" to value.image, "role" to value.role)
}

object UpstreamMemberDtoAdapter : MapAdapterFactory<Member>(Member::class.java, true, true) {
    override fun fromMap(map: Map<String, Any?>) = Member(
        userFromMap(map.obj("user") ?: mapOf("id" to map.str("user_id"))),
        map.date("created_at"), map.date("updated_at"), map.str("channel_role"),
    )

    override fun toMap(value: Member) = mapOf("user_id" to value.userId, "channel_role" to value.channelRole)
}

object AttachmentDtoAdapter : MapAdapterFactory<Attachment>(Attachment::class.java, true, true) {
    private val KEYS = mapOf(
        "type" to Attachment::type, "title" to Attachment::title, "text" to Attachment::text,
        "name" to Attachment::name, "title_link" to Attachment::titleLink, "og_scrape_url" to Attachment::ogUrl,
        "image_url" to Attachment::imageUrl, "asset_url" to Attachment::assetUrl,
        "thumb_url" to Attachment::thumbUrl, "mime_type" to Attachment::mimeType,
    )

    override fun fromMap(map: Map<String, Any?>) = Attachment(
        type = map.str("type"), title = map.str("title"), text = map.str("text"), name = map.str("name"),
        titleLink = map.str("title_link"), ogUrl = map.str("og_scrape_url"), imageUrl = map.str("image_url"),
        assetUrl = map.str("asset_url"), thumbUrl = map.str("thumb_url"), mimeType = map.str("mime_type"),
        fileSize = map.int("file_size"), extraData = map - KEYS.keys - "file_size",
    )

    override fun toMap(value: Attachment) =
        value.extraData + KEYS.mapValues { it.value.get(value) } + ("file_size" to value.fileSize)
}

/**
 * Reads JSON straight into the app's Message model, with keys it does not name kept in extraData.
 * In the Stream Chat client this adapter yields a DownstreamMessageDto, which is turned into a
 * Message in a separate mapping step.
 */
object DownstreamMessageDtoAdapter : MapAdapterFactory<Message>(Message::class.java, true, false) {
    private val KEYS = setOf(
        "id", "cid", "text", "type", "user", "parent_id", "show_in_channel", "quoted_message_id",
        "reply_count", "attachments", "silent", "shadowed", "pinned", "created_at", "updated_at", "deleted_at",
    )

    override fun fromMap(map: Map<String, Any?>) = Message(
        id = map.str("id") ?: "", cid = map.str("cid") ?: "", text = map.str("text") ?: "",
        type = map.str("type") ?: "regular", user = userFromMap(map.obj("user") ?: emptyMap()),
        parentId = map.str("parent_id"), showInChannel = map["show_in_channel"] == true,
        replyMessageId = map.str("quoted_message_id"), replyCount = map.int("reply_count"),
        attachments = map.objs("attachments").map { AttachmentDtoAdapter.fromMap(it) },
        silent = map["silent"] == true, shadowed = map["shadowed"] == true, pinned = map["pinned"] == true,
        createdAt = map.date("created_at"), updatedAt = map.date("updated_at"), deletedAt = map.date("deleted_at"),
        extraData = map - KEYS,
    )

    override fun toMap(value: Message) = throw UnsupportedOperationException()
}

object UpstreamMessageDtoAdapter : MapAdapterFactory<Message>(Message::class.java, false, true) {
    override fun fromMap(map: Map<String, Any?>) = throw UnsupportedOperationException()
    override fun toMap(value: Message) = value.extraData + mapOf(
        "id" to value.id, "cid" to value.cid, "text" to value.text, "parent_id" to value.parentId,
        "show_in_channel" to value.showInChannel, "quoted_message_id" to value.replyMessageId,
        "attachments" to value.attachments.map { AttachmentDtoAdapter.toMap(it) },
        "silent" to value.silent, "pinned" to value.pinned,
    )
}

/**
 * Like the message adapter, this reads straight into Channel, where the Stream Chat client's
 * adapter yields a DownstreamChannelDto for later mapping.
 */
object DownstreamChannelDtoAdapter : MapAdapterFactory<Channel>(Channel::class.java, true, false) {
    private val KEYS = setOf(
        "id", "type", "cid", "name", "image", "created_by", "created_at", "updated_at", "deleted_at",
        "last_message_at", "member_count",
    )

    override fun fromMap(map: Map<String, Any?>) = Channel(
        id = map.str("id") ?: "", type = map.str("type") ?: "", name = map.str("name") ?: "",
        image = map.str("image") ?: "", createdBy = userFromMap(map.obj("created_by") ?: emptyMap()),
        createdAt = map.date("created_at"), updatedAt = map.date("updated_at"), deletedAt = map.date("deleted_at"),
        lastMessageAt = map.date("last_message_at"), memberCount = map.int("member_count"), extraData = map - KEYS,
    )

    override fun toMap(value: Channel) = throw UnsupportedOperationException()
}

object UpstreamChannelDtoAdapter : MapAdapterFactory<Channel>(Channel::class.java, false, true) {
    override fun fromMap(map: Map<String, Any?>) = throw UnsupportedOperationException()
    override fun toMap(value: Channel) = value.extraData + mapOf(
        "id" to value.id, "type" to value.type, "name" to value.name, "image" to value.image,
        "members" to value.members.map { it.userId },
    )
}

object DownstreamReactionDtoAdapter : MapAdapterFactory<Reaction>(Reaction::class.java, true, false) {
    private val KEYS = setOf("message_id", "type", "score", "user", "user_id", "created_at", "updated_at")
    override fun fromMap(map: Map<String, Any?>) = Reaction(
        messageId = map.str("message_id") ?: "", type = map.str("type") ?: "", score = map.int("score"),
        user = map.obj("user")?.let { userFromMap(it) }, userId = map.str("user_id") ?: "",
        createdAt = map.date("created_at"), updatedAt = map.date("updated_at"), extraData = map - KEYS,
    )

    override fun toMap(value: Reaction) = throw UnsupportedOperationException()
}

object UpstreamReactionDtoAdapter : MapAdapterFactory<Reaction>(Reaction::class.java, false, true) {
    override fun fromMap(map: Map<String, Any?>) = throw UnsupportedOperationException()
    override fun toMap(value: Reaction) = value.extraData + mapOf(
        "message_id" to value.messageId, "type" to value.type, "score" to value.score,
        "enforce_unique" to value.enforceUnique,
    )
}

/**
 * Moderation details and member data have no class in this replacement: the in-memory ChatClient
 * keeps no moderation state, and member data travels inside [Member]. So these two claim no type
 * and Moshi passes over them.
 */
object DownstreamModerationDetailsDtoAdapter : JsonAdapter.Factory {
    /**
     * Returns null for every type, so no moderation details are ever parsed in this stub, unlike
     * the Stream Chat client, whose adapter reads DownstreamModerationDetailsDto.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}

object UpstreamMemberDataDtoAdapter : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? = null
}

private val USER_KEYS = setOf("id", "name", "image", "role", "online", "banned", "created_at", "updated_at", "last_active")

private fun userFromMap(map: Map<String, Any?>) = User(
    id = map.str("id") ?: "", role = map.str("role") ?: "", name = map.str("name") ?: "",
    image = map.str("image") ?: "", online = map["online"] == true, banned = map["banned"] as? Boolean,
    createdAt = map.date("created_at"), updatedAt = map.date("updated_at"), lastActive = map.date("last_active"),
    extraData = map - USER_KEYS,
)

private fun Map<String, Any?>.str(key: String): String? = this[key] as? String
private fun Map<String, Any?>.int(key: String): Int = (this[key] as? Number)?.toInt() ?: 0
private fun Map<String, Any?>.date(key: String): Date? = str(key)?.let { parseDate(it) }

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.obj(key: String): Map<String, Any?>? = this[key] as? Map<String, Any?>

@Suppress("UNCHECKED_CAST")
private fun Map<String, Any?>.objs(key: String): List<Map<String, Any?>> =
    (this[key] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>().map { it as Map<String, Any?> }

private fun isoFormat(millis: Boolean) =
    SimpleDateFormat(if (millis) "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'" else "yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }

/** Blank text is no date; text in neither ISO form is a JSON data error. */
private fun parseDate(text: String): Date? {
    if (text.isBlank()) return null
    for (millis in listOf(true, false)) {
        try {
            return isoFormat(millis).parse(text)
        } catch (_: ParseException) {
        }
    }
    throw JsonDataException("Not an ISO-8601 date: $text")
}
