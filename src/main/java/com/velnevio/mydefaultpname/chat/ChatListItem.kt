package com.velnevio.mydefaultpname.chat

/** A row of the chat list as the swipe selection sees it: its screen and the adapter holding it. */
class ChatListItem(@JvmField val activity: ChatListActivity, @JvmField val channel: ChatListAdapter)
