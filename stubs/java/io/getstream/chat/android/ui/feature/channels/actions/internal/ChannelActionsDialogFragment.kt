// Stand-in for the Stream Chat UI's ChannelActionsDialogFragment, written from this app's calls.
package io.getstream.chat.android.ui.feature.channels.actions.internal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import io.getstream.chat.android.models.Channel

/** The actions sheet of a channel: its name and its members' names. [e] is the channel shown. */
class ChannelActionsDialogFragment : DialogFragment() {

    var e: Channel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val channel = e ?: throw UninitializedPropertyAccessException("lateinit property channel has not been initialized")
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = channel.name.ifBlank { channel.cid } })
            addView(TextView(context).apply {
                text = channel.members.joinToString(", ") { it.user.name.ifBlank { it.user.id } }
            })
        }
    }
}
