// Stand-in for the Stream Chat UI's ScrollButtonView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The scroll-to-bottom button with its unread count; the app inflates its children into it. */
open class ScrollButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
