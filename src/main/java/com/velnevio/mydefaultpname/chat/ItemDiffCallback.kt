/*
 * Serves a list differ by switching on the type given at construction: type 0 treats both items as
 * ChatListModel, and any other value treats them as go.a_2.
 */
package com.velnevio.mydefaultpname.chat

class ItemDiffCallback(val type: Int) : x3.b_2() {

    /**
     * For type 0, a() is true only if user name, message, thumbnail URL, unread count and
     * date-time all match; other types fall back to go.a_2 equality.
     */
    override fun a(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                val modelOld = oldItem as ChatListModel
                val modelNew = newItem as ChatListModel
                (modelOld.userName == modelNew.userName
                        && modelOld.message == modelNew.message) && modelOld.thumbnailUrl == modelNew.thumbnailUrl
                        && modelOld.unreadMessageCount == modelNew.unreadMessageCount && modelOld.dateTime == modelNew.dateTime
            }
            else -> {
                val modelOld = oldItem as go.a_2
                val modelNew = newItem as go.a_2
                modelOld == modelNew
            }
        }
    }

    /**
     * For type 0, b() matches items by id; other types compare their a field. An item of the wrong
     * class throws ClassCastException at the cast.
     */
    override fun b(oldItem: Any, newItem: Any): Boolean {
        return when (type) {
            0 -> {
                val modelOld = oldItem as ChatListModel
                val modelNew = newItem as ChatListModel
                modelOld.id == modelNew.id
            }
            else -> {
                val modelOld = oldItem as go.a_2
                val modelNew = newItem as go.a_2
                modelOld.a == modelNew.a
            }
        }
    }

}
