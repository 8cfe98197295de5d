// Stand-in for the Stream Chat UI's MessageListView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import kotlin.reflect.KProperty

/** The message list of a channel screen. */
class MessageListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    companion object {
        /**
         * The class's delegated-property table, which the app reads only to make sure the class is
         * loaded before it reports a missing handler; this view has no delegated properties.
         */
        @JvmField
        val Q0: Array<KProperty<*>> = emptyArray()
    }

    /** Carries out the actions picked on messages (set by the screen showing the list). */
    lateinit var messageActionHandler: MessageActionHandler

    fun interface MessageActionHandler {
        fun onAction(message: io.getstream.chat.android.models.Message, action: messaging.MessageAction)
    }
}
