package channels

/** Channel ids in the "type:id" form chat uses. */
object ChannelIds {
    /** Splits "type:id" into (type, id); throws when either part is missing. */
    @JvmStatic
    fun split(cid: String): Pair<String, String> {
        val separator = cid.indexOf(':')
        check(separator > 0 && separator < cid.length - 1) { "cid needs to be in the format channelType:channelId. For example, messaging:123" }
        return Pair(cid.substring(0, separator), cid.substring(separator + 1))
    }
}
