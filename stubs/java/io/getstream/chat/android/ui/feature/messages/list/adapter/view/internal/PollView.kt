// Stand-in for the Stream Chat UI's PollView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A poll inside a message item; [d1] is what runs when the user closes the poll. */
class PollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var d1: () -> Unit = {}

    init {
        orientation = VERTICAL
    }
}
