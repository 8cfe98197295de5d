// Stand-in for the Stream Chat UI's GapView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.adapter.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The spacing between message items; the app's item binding holds it. */
open class GapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
