// Stand-in for the Stream Chat UI's UserReactionsView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.list.reactions.user.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import io.getstream.chat.android.models.Message

/** The list of who reacted to a message. */
open class UserReactionsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    /** Told when a row is clicked; holds the dialog the list is shown in. */
    @JvmField
    var f: OptionsListener? = null

    class OptionsListener(@JvmField val dialog: ReactionsDialog)
}

/** The message options dialog that shows the reactions: [e] its message, [o] its options view. */
open class ReactionsDialog : DialogFragment() {
    @JvmField
    var e: Message? = null

    @JvmField
    var o: Any? = null
}
