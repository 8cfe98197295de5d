// Stand-in for the Stream Chat UI's MediaAttachmentsGroupView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.widget.FrameLayout

/** The grid of media tiles of one message item. */
class MediaAttachmentsGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /** Side of one media tile in pixels (95dp); a lone tile is this size, a wide one twice it. */
        @JvmField
        val M: Int = (95 * Resources.getSystem().displayMetrics.density).toInt()
    }
}
