package com.velnevio.mydefaultpname.chat

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

/** Logs an error of the chat list's row stream. */
object ChatErrorConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Log.e("ChatListActivity", "chat row selection failed", error)
    }
}
