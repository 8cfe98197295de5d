package com.velnevio.mydefaultpname.chat

import android.os.Parcel
import android.os.Parcelable

/**
 * One chat of the chat list: the channel id, the other member's photo and name, the last (or
 * matching) message, its time, the unread count, and the event the chat belongs to. Parcelable so
 * it can travel as the "model" extra that opens the chat.
 */
class ChatListModel(
    val id: String,
    var thumbnailUrl: String?,
    var userName: String,
    var message: String?,
    var dateTime: String,
    var unreadMessageCount: Int,
    val eventId: String?,
    val clientId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(thumbnailUrl)
        dest.writeString(userName)
        dest.writeString(message)
        dest.writeString(dateTime)
        dest.writeInt(unreadMessageCount)
        dest.writeString(eventId)
        dest.writeString(clientId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatListModel> {
            override fun createFromParcel(source: Parcel): ChatListModel = ChatListModel(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readInt(),
                source.readString(),
                source.readString()
            )

            override fun newArray(size: Int): Array<ChatListModel?> = arrayOfNulls(size)
        }
    }
}
