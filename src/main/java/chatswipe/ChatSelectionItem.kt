package chatswipe

import android.graphics.RectF
import com.velnevio.mydefaultpname.chat.ChatListItem

/** A swiped chat row: its on-screen [bounds] (null until drawn), the row and its adapter position. */
class ChatSelectionItem(@JvmField val data: ChatListItem, @JvmField val adapterPosition: Int) {
    @JvmField
    var bounds: RectF? = null
}
