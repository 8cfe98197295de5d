// Stand-in for the Stream Chat UI's ThreadListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.threads.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The list of the user's threads; the app only places and inflates it. */
open class ThreadListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
