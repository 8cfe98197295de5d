package chatswipe

/** The chat rows swiped open, whose delete areas a tap can hit. */
class ChatManager {
    @JvmField
    val items = ArrayList<ChatSelectionItem>()
}
