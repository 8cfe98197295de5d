// Stand-in for the Stream Chat UI's AudioRecordingAttachmentsGroupView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The voice messages of one message item, stacked; long-pressing any reports to [c]. */
class AudioRecordingAttachmentsGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    /** Told when the group is long-pressed. */
    fun interface OnAttachmentLongClickListener {
        fun onLongClick()
    }

    var c: OnAttachmentLongClickListener? = null

    init {
        orientation = VERTICAL
    }
}
