// Stand-in for the Stream Chat UI's UserReactionsView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.reactions.user.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of who reacted to a message. */
open class UserReactionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
