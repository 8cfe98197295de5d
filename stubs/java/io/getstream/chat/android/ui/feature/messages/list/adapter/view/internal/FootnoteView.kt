// Stand-in for the Stream Chat UI's FootnoteView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The footnote row under a message (time, read count); the app adds its own views to it. */
open class FootnoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs)
