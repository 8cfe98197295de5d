// Stand-in for the Stream Chat UI's MessageReplyView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The quoted-message box inside a message item; the app's item binding holds it. */
open class MessageReplyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
