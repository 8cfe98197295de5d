// Stand-in for the Stream Chat client's ChatClient, written from this app's chat jobs; there is no chat server here.
package io.getstream.chat.android.client

import android.util.Base64
import android.util.Log
import io.getstream.chat.android.client.logger.ChatLogLevel
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.ChannelUserRead
import io.getstream.chat.android.models.Device
import io.getstream.chat.android.models.FilterObject
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Reaction
import io.getstream.chat.android.models.ReactionGroup
import io.getstream.chat.android.models.SyncStatus
import io.getstream.chat.android.models.User
import io.getstream.chat.android.models.querysort.QuerySortByField
import io.getstream.result.Error
import io.getstream.result.Result
import io.getstream.result.call.Call
import io.getstream.result.call.map
import org.json.JSONObject
import java.security.MessageDigest
import java.util.Date
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The chat service itself, kept in memory: users, channels, members, messages, reactions and read
 * states live here, and every operation works on them under one lock. Results come back as
 * [Call]s; events go to [subscribe] listeners after the change is made.
 */
class ChatClient private constructor(val apiKey: String, val logLevel: ChatLogLevel) {

    /** Something that happened in chat ("message.new", "channel.deleted", ...). */
    data class Event(
        val type: String,
        val cid: String?,
        val message: Message? = null,
        val reaction: Reaction? = null,
        val user: User? = null,
        val createdAt: Date = Date(),
    )

    private class StoredChannel(var channel: Channel) {
        val members = LinkedHashMap<String, Member>()
        val messages = ArrayList<Message>()
        val reactions = HashMap<String, MutableList<Reaction>>()
        val reads = HashMap<String, ChannelUserRead>()
    }

    private val lock = Any()
    private val users = LinkedHashMap<String, User>()
    private val channels = LinkedHashMap<String, StoredChannel>()
    private val listeners = CopyOnWriteArrayList<(Event) -> Unit>()
    private val pending = ArrayList<Event>()
    private var currentUserId: String? = null

    /** The connected user, with unread totals over the channels they belong to; null when disconnected. */
    val currentUser: User?
        get() = synchronized(lock) { currentUserId?.let { userWithCounts(it) } }

    /** Connects [user]. A JWT [token] must name the same user id in its "user_id" claim. */
    fun connectUser(user: User, token: String): Call<User> = call("connectUser") {
        require(user.id.isNotBlank()) { "User id is empty" }
        require(token.isNotBlank()) { "Token is empty" }
        // Here the token is only decoded for its user_id claim, and a token that does not split
        // into three dot-separated parts is accepted with no user match at all. The Stream service
        // checks tokens on its own side.
        tokenUserId(token)?.let { require(it == user.id) { "Token is for user '$it', not '${user.id}'" } }
        val current = currentUserId
        check(current == null || current == user.id) { "User '$current' is connected; disconnect first" }
        val now = Date()
        val old = users[user.id]
        users[user.id] = user.copy(
            createdAt = old?.createdAt ?: user.createdAt ?: now,
            updatedAt = now,
            lastActive = now,
            devices = old?.devices ?: user.devices,
            channelMutes = old?.channelMutes ?: user.channelMutes,
        )
        currentUserId = user.id
        emit(Event("connection.connected", null, user = users[user.id]))
        userWithCounts(user.id)
    }

    fun disconnect(): Call<Unit> = call("disconnect") {
        currentUserId?.let { emit(Event("connection.disconnected", null, user = users[it])) }
        currentUserId = null
    }

    /** Creates or updates users, keeping what the service knows about them (mutes, devices). */
    fun upsertUsers(list: List<User>): Call<List<User>> = call("upsertUsers") {
        list.map { u ->
            val old = users[u.id]
            val merged = u.copy(
                createdAt = old?.createdAt ?: Date(),
                updatedAt = Date(),
                devices = old?.devices ?: u.devices,
                channelMutes = old?.channelMutes ?: u.channelMutes,
            )
            users[u.id] = merged
            userView(u.id)
        }
    }

    fun queryUsers(filter: FilterObject, limit: Int = 30): Call<List<User>> = call("queryUsers") {
        users.keys.map { userView(it) }.filter { filter.matches(userFields(it)) }.take(limit)
    }

    /** Registers a push device for the connected user; a device with the same token is replaced. */
    fun addDevice(device: Device): Call<Unit> = call("addDevice") {
        val uid = requireUser()
        val u = users.getValue(uid)
        users[uid] = u.copy(devices = u.devices.filter { it.token != device.token } + device)
    }

    /**
     * Gets or creates a channel with the connected user and [memberIds] as members. An empty
     * [channelId] makes a distinct channel, "!members-…", that is the same for the same member set.
     * "name" and "image" in [extraData] become the channel's name and image.
     */
    fun createChannel(channelType: String, channelId: String, memberIds: List<String>, extraData: Map<String, Any?>): Call<Channel> =
        call("createChannel") {
            val uid = requireUser()
            val ids = (memberIds + uid).distinct()
            val id = channelId.ifEmpty { "!members-" + sha1(ids.sorted().joinToString(",")).take(20) }
            val cid = "$channelType:$id"
            channels[cid]?.let { return@call viewOf(it, uid) }
            val now = Date()
            val stored = StoredChannel(
                Channel(
                    id = id,
                    type = channelType,
                    name = extraData["name"] as? String ?: "",
                    image = extraData["image"] as? String ?: "",
                    createdBy = users.getValue(uid),
                    createdAt = now,
                    updatedAt = now,
                    extraData = extraData - "name" - "image",
                ),
            )
            for (memberId in ids) {
                // A member id with no user yet gets a bare user made here. The Stream service
                // instead refuses to create a channel whose member users do not exist.
                val u = users.getOrPut(memberId) { User(id = memberId, createdAt = now) }
                stored.members[memberId] = Member(u, now, now, if (memberId == uid) "owner" else "member")
                stored.reads[memberId] = ChannelUserRead(u, now, 0, null)
            }
            channels[cid] = stored
            emit(Event("channel.created", cid, user = users[uid]))
            viewOf(stored, uid)
        }

    /** Channels matching [filter] (fields: id, cid, type, name, members, created_by_id, dates, extra data), newest message first unless [sort] says otherwise. */
    fun queryChannels(filter: FilterObject, sort: QuerySortByField<Channel>?, limit: Int = 30, messageLimit: Int = 30): Call<List<Channel>> =
        call("queryChannels") {
            val uid = requireUser()
            val order = sort?.toComparator { c, f -> channelField(c, f) as Comparable<*>? }
                ?: compareByDescending<Channel> { it.lastMessageAt ?: it.createdAt }
            channels.values.map { viewOf(it, uid, messageLimit) }
                .filter { filter.matches(channelFields(it)) }
                .sortedWith(order)
                .take(limit)
        }

    /** One channel with its latest [messageLimit] messages, as the connected user sees it. */
    fun queryChannel(channelType: String, channelId: String, messageLimit: Int = 30): Call<Channel> = call("queryChannel") {
        viewOf(stored(channelType, channelId), requireUser(), messageLimit)
    }

    fun deleteChannel(channelType: String, channelId: String): Call<Channel> = call("deleteChannel") {
        val uid = requireUser()
        val sc = stored(channelType, channelId)
        check(uid in sc.members) { "Only members can delete ${sc.channel.cid}" }
        val view = viewOf(sc, uid).copy(deletedAt = Date())
        channels.remove(sc.channel.cid)
        emit(Event("channel.deleted", view.cid, user = users[uid]))
        view
    }

    /**
     * Sends [message] as the connected user. With parentId it is a thread reply; with
     * replyMessageId it quotes that message. Every other member's unread count goes up, unless
     * the message is silent or a reply kept out of the channel.
     */
    fun sendMessage(channelType: String, channelId: String, message: Message): Call<Message> = call("sendMessage") {
        val uid = requireUser()
        val sc = stored(channelType, channelId)
        check(uid in sc.members) { "Not a member of ${sc.channel.cid}" }
        message.parentId?.let { p -> require(sc.messages.any { it.id == p }) { "No parent message $p" } }
        message.replyMessageId?.let { r -> require(sc.messages.any { it.id == r }) { "No quoted message $r" } }
        val now = Date()
        val id = message.id.ifEmpty { UUID.randomUUID().toString() }
        require(findMessage(id) == null) { "Message $id exists" }
        val mentioned = sc.members.values.map { it.user }
            .filter { it.name.isNotBlank() && message.text.contains("@" + it.name) }.map { it.id }
        val saved = message.copy(
            id = id,
            cid = sc.channel.cid,
            type = if (message.parentId != null) "reply" else "regular",
            user = users.getValue(uid),
            replyTo = null,
            mentionedUsersIds = (message.mentionedUsersIds + mentioned).distinct(),
            latestReactions = emptyList(),
            ownReactions = emptyList(),
            syncStatus = SyncStatus.COMPLETED,
            createdAt = now,
            createdLocallyAt = message.createdLocallyAt ?: now,
            updatedAt = now,
        )
        sc.messages.add(saved)
        val inChannel = saved.parentId == null || saved.showInChannel
        if (inChannel) sc.channel = sc.channel.copy(lastMessageAt = now, updatedAt = now)
        for ((memberId, read) in sc.reads) {
            sc.reads[memberId] = when {
                memberId == uid -> read.copy(lastRead = now, unreadMessages = 0, lastReadMessageId = id)
                inChannel && !saved.silent -> read.copy(unreadMessages = read.unreadMessages + 1)
                else -> read
            }
        }
        val view = messageView(sc, saved, uid)
        emit(Event("message.new", sc.channel.cid, message = view, user = view.user))
        view
    }

    /** Edits the connected user's own message: text, attachments, mentions, pin and extra data. */
    fun updateMessage(message: Message): Call<Message> = call("updateMessage") {
        val uid = requireUser()
        val (sc, index) = findMessage(message.id) ?: throw IllegalArgumentException("No message ${message.id}")
        val old = sc.messages[index]
        check(old.user.id == uid) { "Only the author can edit a message" }
        val edited = old.copy(
            text = message.text,
            attachments = message.attachments,
            mentionedUsersIds = message.mentionedUsersIds,
            pinned = message.pinned,
            extraData = message.extraData,
            updatedAt = Date(),
        )
        sc.messages[index] = edited
        val view = messageView(sc, edited, uid)
        emit(Event("message.updated", sc.channel.cid, message = view, user = view.user))
        view
    }

    /** Deletes the connected user's own message: soft (kept as type "deleted") or [hard] (gone with its reactions). */
    fun deleteMessage(messageId: String, hard: Boolean = false): Call<Message> = call("deleteMessage") {
        val uid = requireUser()
        val (sc, index) = findMessage(messageId) ?: throw IllegalArgumentException("No message $messageId")
        val old = sc.messages[index]
        check(old.user.id == uid) { "Only the author can delete a message" }
        val deleted = old.copy(type = "deleted", text = "", attachments = emptyList(), deletedAt = Date())
        if (hard) {
            sc.messages.removeAt(index)
            sc.reactions.remove(messageId)
        } else {
            sc.messages[index] = deleted
        }
        val view = messageView(sc, deleted, uid)
        emit(Event("message.deleted", sc.channel.cid, message = view, user = view.user))
        view
    }

    /** The replies in the thread under [messageId], oldest first, at most [limit] (the latest ones). */
    fun getReplies(messageId: String, limit: Int = 30): Call<List<Message>> = call("getReplies") {
        val uid = requireUser()
        val (sc, _) = findMessage(messageId) ?: throw IllegalArgumentException("No message $messageId")
        sc.messages.filter { it.parentId == messageId }
            .sortedBy { it.createdAt }.takeLast(limit).map { messageView(sc, it, uid) }
    }

    /** Adds the connected user's reaction, replacing their earlier one of the same type (or all of theirs with [enforceUnique]). */
    fun sendReaction(reaction: Reaction, enforceUnique: Boolean = false): Call<Reaction> = call("sendReaction") {
        val uid = requireUser()
        val (sc, _) = findMessage(reaction.messageId) ?: throw IllegalArgumentException("No message ${reaction.messageId}")
        require(reaction.type.isNotBlank()) { "Reaction type is empty" }
        val list = sc.reactions.getOrPut(reaction.messageId) { ArrayList() }
        list.removeAll { it.userId == uid && (enforceUnique || it.type == reaction.type) }
        val now = Date()
        val saved = reaction.copy(
            user = users.getValue(uid), userId = uid, createdAt = now, updatedAt = now,
            syncStatus = SyncStatus.COMPLETED, enforceUnique = enforceUnique,
        )
        list.add(saved)
        emit(Event("reaction.new", sc.channel.cid, reaction = saved, user = saved.user))
        saved
    }

    fun deleteReaction(messageId: String, reactionType: String): Call<Message> = call("deleteReaction") {
        val uid = requireUser()
        val (sc, index) = findMessage(messageId) ?: throw IllegalArgumentException("No message $messageId")
        val list = sc.reactions[messageId].orEmpty()
        val removed = list.firstOrNull { it.userId == uid && it.type == reactionType }
            ?: throw IllegalArgumentException("No '$reactionType' reaction by $uid")
        sc.reactions[messageId]?.remove(removed)
        emit(Event("reaction.deleted", sc.channel.cid, reaction = removed, user = removed.user))
        messageView(sc, sc.messages[index], uid)
    }

    /** Marks the channel read up to its last message for the connected user. */
    fun markRead(channelType: String, channelId: String): Call<Unit> = call("markRead") {
        val uid = requireUser()
        val sc = stored(channelType, channelId)
        val read = sc.reads[uid] ?: throw IllegalStateException("Not a member of ${sc.channel.cid}")
        sc.reads[uid] = read.copy(lastRead = Date(), unreadMessages = 0, lastReadMessageId = sc.messages.lastOrNull()?.id)
        emit(Event("notification.mark_read", sc.channel.cid, user = users[uid]))
    }

    fun muteChannel(channelType: String, channelId: String): Call<Unit> = call("muteChannel") {
        setMuted(stored(channelType, channelId).channel.cid, true)
    }

    fun unmuteChannel(channelType: String, channelId: String): Call<Unit> = call("unmuteChannel") {
        setMuted(stored(channelType, channelId).channel.cid, false)
    }

    /** Messages whose text contains [query] (any case) in the channels matching [channelFilter], newest first. */
    fun searchMessages(channelFilter: FilterObject, query: String, limit: Int = 30): Call<List<Message>> = call("searchMessages") {
        val uid = requireUser()
        require(query.isNotBlank()) { "Search query is empty" }
        channels.values.filter { filterChannel(it, uid, channelFilter) }
            .flatMap { sc -> sc.messages.filter { it.deletedAt == null && it.text.contains(query, true) }.map { messageView(sc, it, uid) } }
            .sortedByDescending { it.createdAt }
            .take(limit)
    }

    /** Delivers every later [Event] to [listener]; the returned function stops that. */
    fun subscribe(listener: (Event) -> Unit): () -> Unit {
        // Listeners here receive this stub's own Event, with a type string, and are stopped by
        // calling the returned function. Stream Chat's subscribe hands out typed ChatEvent objects
        // and returns a Disposable.
        listeners.add(listener)
        return { listeners.remove(listener) }
    }

    // ---- store helpers (all called under lock) ----

    private fun <T : Any> call(name: String, block: () -> T): Call<T> = InMemoryCall {
        try {
            val (value, events) = synchronized(lock) {
                try {
                    block() to pending.toList()
                } finally {
                    pending.clear()
                }
            }
            log(ChatLogLevel.DEBUG, "[$name] ok")
            events.forEach { e -> listeners.forEach { it(e) } }
            Result.Success(value)
        } catch (e: IllegalArgumentException) {
            failure(name, e)
        } catch (e: IllegalStateException) {
            failure(name, e)
        } catch (e: NoSuchElementException) {
            failure(name, e)
        }
    }

    private fun failure(name: String, e: Exception): Result<Nothing> {
        log(ChatLogLevel.ERROR, "[$name] failed: ${e.message}")
        return Result.Failure(Error.GenericError(e.message ?: e.toString()))
    }

    private fun log(level: ChatLogLevel, text: String) {
        if (logLevel == ChatLogLevel.NOTHING || level.ordinal < logLevel.ordinal) return
        if (level == ChatLogLevel.ERROR) Log.e(TAG, text) else Log.d(TAG, text)
    }

    private fun emit(event: Event) {
        pending.add(event)
    }

    private fun requireUser(): String = currentUserId ?: throw IllegalStateException("No user is connected")

    private fun stored(type: String, id: String): StoredChannel =
        channels["$type:$id"] ?: throw IllegalArgumentException("No channel $type:$id")

    private fun findMessage(id: String): Pair<StoredChannel, Int>? {
        for (sc in channels.values) {
            val i = sc.messages.indexOfFirst { it.id == id }
            if (i >= 0) return sc to i
        }
        return null
    }

    private fun filterChannel(sc: StoredChannel, uid: String, filter: FilterObject): Boolean =
        uid in sc.members && filter.matches(channelFields(viewOf(sc, uid, 0)))

    private fun setMuted(cid: String, muted: Boolean) {
        val uid = requireUser()
        val u = users.getValue(uid)
        val mutes = if (muted) (u.channelMutes + cid).distinct() else u.channelMutes - cid
        users[uid] = u.copy(channelMutes = mutes)
        emit(Event(if (muted) "channel.muted" else "channel.unmuted", cid, user = users[uid]))
    }

    private fun userView(id: String): User {
        val u = users[id] ?: User(id = id)
        return u.copy(online = id == currentUserId)
    }

    private fun userWithCounts(id: String): User {
        val u = userView(id)
        val unread = channels.values.filter { id in it.members && it.channel.cid !in u.channelMutes }
            .map { it.reads[id]?.unreadMessages ?: 0 }
        return u.copy(totalUnreadCount = unread.sum(), unreadChannels = unread.count { it > 0 })
    }

    /**
     * The channel as [viewerId] sees it. A channel the viewer muted carries
     * extraData["mutedChannel"] = true, which is where the app reads mute state.
     */
    private fun viewOf(sc: StoredChannel, viewerId: String, messageLimit: Int = 30): Channel {
        val members = sc.members.values.map { it.copy(user = userView(it.userId)) }
        val shown = sc.messages.filter { it.parentId == null || it.showInChannel }.takeLast(messageLimit)
        val muted = sc.channel.cid in users[viewerId]?.channelMutes.orEmpty()
        return sc.channel.copy(
            createdBy = userView(sc.channel.createdBy.id),
            members = members,
            memberCount = members.size,
            messages = shown.map { messageView(sc, it, viewerId) },
            read = sc.reads.values.map { it.copy(user = userView(it.user.id)) },
            unreadCount = sc.reads[viewerId]?.unreadMessages ?: 0,
            extraData = if (muted) sc.channel.extraData + ("mutedChannel" to true) else sc.channel.extraData,
        )
    }

    /** A stored message with its reactions, reply count, quoted message and author filled in for [viewerId]. */
    private fun messageView(sc: StoredChannel, m: Message, viewerId: String, withQuote: Boolean = true): Message {
        val reactions = sc.reactions[m.id].orEmpty()
        val byType = reactions.groupBy { it.type }
        return m.copy(
            user = userView(m.user.id),
            replyCount = sc.messages.count { it.parentId == m.id && it.deletedAt == null },
            replyTo = if (withQuote) m.replyMessageId?.let { q -> sc.messages.firstOrNull { it.id == q } }
                ?.let { messageView(sc, it, viewerId, false) } else null,
            latestReactions = reactions.sortedByDescending { it.createdAt }.take(LATEST_REACTIONS),
            ownReactions = reactions.filter { it.userId == viewerId },
            reactionCounts = byType.mapValues { it.value.size },
            reactionScores = byType.mapValues { e -> e.value.sumOf { it.score } },
            reactionGroups = byType.mapValues { (type, list) ->
                val dates = list.map { it.createdAt ?: Date(0) }
                ReactionGroup(type, list.size, list.sumOf { it.score }, dates.min(), dates.max())
            },
        )
    }

    private fun channelFields(c: Channel): Map<String, Any?> =
        c.extraData + FIELDS.associateWith { channelField(c, it) }

    private fun channelField(c: Channel, name: String): Any? = when (name) {
        "id" -> c.id
        "cid" -> c.cid
        "type" -> c.type
        "name" -> c.name
        "members" -> c.members.map { it.userId }
        "created_by_id" -> c.createdBy.id
        "created_at" -> c.createdAt
        "updated_at" -> c.updatedAt
        "last_message_at" -> c.lastMessageAt
        "member_count" -> c.memberCount
        "unread_count" -> c.unreadCount
        else -> c.extraData[name]
    }

    private fun userFields(u: User): Map<String, Any?> = u.extraData + mapOf(
        "id" to u.id, "name" to u.name, "role" to u.role, "online" to u.online, "teams" to u.teams,
        "created_at" to u.createdAt, "last_active" to u.lastActive,
    )

    private fun tokenUserId(token: String): String? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
        return JSONObject(json).optString("user_id").ifEmpty { null }
    }

    private fun sha1(text: String): String =
        MessageDigest.getInstance("SHA-1").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }

    /** The client of the channel [cid] ("type:id"). */
    fun h(cid: String): io.getstream.chat.android.client.channel.ChannelClient {
        val at = cid.indexOf(':')
        require(at > 0 && at < cid.length - 1) { "cid must be \"type:id\": $cid" }
        return io.getstream.chat.android.client.channel.ChannelClient(cid.substring(0, at), cid.substring(at + 1), this)
    }

    /** Deletes the channel, as [deleteChannel], for callers that take any result. */
    fun C(channelType: String, channelId: String): Call<Any> =
        deleteChannel(channelType, channelId).map<Channel, Any> { it }

    companion object {
        private const val TAG = "Chat:Client"
        private const val LATEST_REACTIONS = 15
        private val FIELDS = listOf(
            "id", "cid", "type", "name", "members", "created_by_id", "created_at", "updated_at",
            "last_message_at", "member_count", "unread_count",
        )

        @Volatile
        private var instance: ChatClient? = null

        /** Creates the one client for [apiKey]; later calls return it unchanged. */
        @JvmStatic
        @JvmOverloads
        fun init(apiKey: String, logLevel: ChatLogLevel = ChatLogLevel.NOTHING): ChatClient = synchronized(this) {
            require(apiKey.isNotBlank()) { "API key is empty" }
            instance ?: ChatClient(apiKey, logLevel).also { instance = it }
        }

        @JvmStatic
        fun instance(): ChatClient = instance ?: throw IllegalStateException("ChatClient.init() was not called")

        @JvmStatic
        val isInitialized: Boolean get() = instance != null
    }

    /**
     * The chat app's settings (upload allow and block lists). This service sets no lists, so every
     * attachment is allowed. q() is the short name the app's code uses.
     */
    @Volatile
    var appSettings: io.getstream.chat.android.models.AppSettings = io.getstream.chat.android.models.AppSettings(
        io.getstream.chat.android.models.App(
            "", io.getstream.chat.android.models.FileUploadConfig(), io.getstream.chat.android.models.FileUploadConfig()
        )
    )

    fun q(): io.getstream.chat.android.models.AppSettings = appSettings
}
