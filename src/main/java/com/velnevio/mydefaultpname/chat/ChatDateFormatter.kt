/*
 * Each of the four overridden wl.a_2 methods passes its date straight to ChatSupport.formatTime,
 * so every variant yields the same text.
 */
package com.velnevio.mydefaultpname.chat

import java.util.Date

class ChatDateFormatter : wl.a_2 {

    override fun a(date: Date): String {
        return ChatSupport.formatTime(date)
    }

    override fun b(date: Date?): String {
        return ChatSupport.formatTime(date)
    }

    override fun c(date: Date?): String {
        return ChatSupport.formatTime(date)
    }

    override fun d(date: Date?): String {
        return ChatSupport.formatTime(date)
    }


}
