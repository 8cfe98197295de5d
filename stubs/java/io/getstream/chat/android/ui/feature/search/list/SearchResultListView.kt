// Stand-in for the Stream Chat UI's SearchResultListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.search.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds the message search results; the app shows or hides it against the channel list. */
open class SearchResultListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
