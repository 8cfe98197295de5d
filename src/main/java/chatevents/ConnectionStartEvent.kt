package chatevents

import java.util.Date

/** Published when the socket starts connecting ("connection.connecting"). */
class ConnectionStartEvent(
    type: String,
    rawCreatedAt: String?,
    createdAt: Date,
) : BaseChatEvent(type, rawCreatedAt, createdAt)
