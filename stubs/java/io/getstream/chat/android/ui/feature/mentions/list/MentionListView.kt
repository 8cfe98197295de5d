// Stand-in for the Stream Chat UI's MentionListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.mentions.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of messages that mention the user; the app only places and inflates it. */
open class MentionListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
