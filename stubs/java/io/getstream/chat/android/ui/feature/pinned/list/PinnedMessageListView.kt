// Stand-in for the Stream Chat UI's PinnedMessageListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.pinned.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of a channel's pinned messages; the app only places and inflates it. */
open class PinnedMessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
