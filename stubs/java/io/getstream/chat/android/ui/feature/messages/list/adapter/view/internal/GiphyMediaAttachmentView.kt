// Stand-in for the Stream Chat UI's GiphyMediaAttachmentView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The Giphy area of a message item; the app's item binding holds it as the content view. */
open class GiphyMediaAttachmentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
