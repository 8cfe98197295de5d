// Stand-in for the Stream Chat UI's poll answer row, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView

/** One editable answer of a new poll: M is told the answer's id and its new text on every edit. */
class h(
    @JvmField val input: EditText,
    @JvmField var pollAnswer: PollAnswerItem,
    @JvmField val M: (String, String) -> Unit
) : RecyclerView.ViewHolder(input) {

    /** An answer of the poll being written: a is its id, b its text. */
    class PollAnswerItem(@JvmField val a: String, @JvmField var b: String)
}
