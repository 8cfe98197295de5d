package zq

/** The permessage-deflate settings a server agreed to; OkHttp's own type. */
typealias h = okhttp3.internal.ws.WebSocketExtensions
