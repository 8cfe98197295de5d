package com.velnevio.mydefaultpname.chat

import androidx.activity.OnBackPressedCallback

/** Back on the chat list (kind 1): an active search is cleared first, otherwise the screen closes. */
class ChatBackPressCallback(val activity: ChatListActivity, val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (kind == 1 && !activity.searchBox.text.isNullOrEmpty()) {
            activity.searchBox.setText("")
            activity.searchBox.clearFocus()
        } else {
            activity.finish()
        }
    }
}
