// Stand-in for the Stream Chat UI's MediaAttachmentView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** One image or video tile of a message item; long-pressing it reports to [z]. */
class MediaAttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Told when the tile is long-pressed. */
    fun interface OnAttachmentLongClickListener {
        fun onLongClick()
    }

    var z: OnAttachmentLongClickListener? = null
}
