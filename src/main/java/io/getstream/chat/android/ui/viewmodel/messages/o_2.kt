package io.getstream.chat.android.ui.viewmodel.messages

/** An event of the message list: [a] is the back button, which leaves an open thread. */
sealed class o_2 {
    object a : o_2()
}
