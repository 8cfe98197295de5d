// Stand-in for the Stream Chat UI's ViewReactionsView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.reactions.view.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reaction bubble on a message item; the app pads it from its style. */
open class ViewReactionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** The style the bubble is padded from. */
    lateinit var X0: reactions2.ViewReactionsViewStyle
}
