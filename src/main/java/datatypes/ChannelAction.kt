package datatypes

/**
 * Names of the event data types that the event download fetches (the codes of
 * AppUtils.createDownloader), for its messages; the names are those the event info sync gives
 * each download.
 */
object ChannelAction {
    private val labels = mapOf(
        1 to "session", 2 to "content", 3 to "schedule", 4 to "maps", 5 to "sponsor",
        6 to "speaker", 7 to "sweepstakes", 8 to "config", 9 to "display group", 10 to "poster assets",
        12 to "conference", 14 to "days", 15 to "presentation notes", 16 to "type", 17 to "alert",
        18 to "disclosure statements", 19 to "category", 20 to "kiosk", 21 to "bookmark sessions",
        22 to "poster notes", 23 to "home screen", 24 to "menu", 25 to "widget",
        26 to "multiple info", 27 to "gamification", 28 to "structure", 29 to "content feed items",
        30 to "favorite sessions", 31 to "basic directory", 32 to "slides", 33 to "search filters"
    )

    /** The name of data type [dataType], or its number when it has none. */
    @JvmStatic
    fun label(dataType: Int): String = labels[dataType] ?: dataType.toString()

    /** The to-do download's name for [label]. */
    @JvmStatic
    fun getLabel(dataType: Int): String = label(dataType)
}
