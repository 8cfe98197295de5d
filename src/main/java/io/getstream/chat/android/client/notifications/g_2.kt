package io.getstream.chat.android.client.notifications

import eg.Result2

/** Told of each result event; null when there is none. */
interface g_2 {
    fun onEvent(event: Result2?)
}
