package messagechecks

import io.getstream.chat.android.models.Message

/** Checks the chat selectors apply to messages (for example when picking a channel's latest message). */
object MessageChecks {

    /** Message types a channel preview shows. */
    private val ALLOWED_TYPES = setOf("regular", "system")

    /**
     * True for a deleted message (deletion time set, or type "deleted"): it qualifies for removal,
     * so callers drop it with filterNot.
     */
    @JvmStatic
    fun qualifies(message: Message): Boolean = message.deletedAt != null || message.type == "deleted"

    /** True for the types a channel preview shows; "error", "ephemeral" and "deleted" are left out. */
    @JvmStatic
    fun hasAllowedType(message: Message): Boolean = message.type in ALLOWED_TYPES

    /**
     * True for a stored message with local changes not yet confirmed by the chat service (sync
     * needed or in progress): an incoming copy must not overwrite it.
     */
    @JvmStatic
    fun isProtected(message: Message): Boolean =
        message.syncStatus == io.getstream.chat.android.models.SyncStatus.SYNC_NEEDED ||
            message.syncStatus == io.getstream.chat.android.models.SyncStatus.IN_PROGRESS
}
