// Stand-in for the Stream Chat UI's ChannelListFragment, written from this app's calls.
package io.getstream.chat.android.ui.feature.channels

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Filters
import io.getstream.chat.android.ui.feature.channels.list.ChannelListView
import io.getstream.chat.android.ui.feature.search.SearchInputView
import io.getstream.chat.android.ui.feature.search.list.SearchResultListView

/**
 * The connected user's channels: an optional header ("show_header", "header_title"), an optional
 * search box ("show_search"), the channel list and, in its place while searching, the results.
 */
class ChannelListFragment : Fragment() {

    /** The views of this screen; null while it has no view. */
    class Binding(
        val root: LinearLayout,
        val searchInputView: SearchInputView,
        val channelListView: ChannelListView,
        val searchResultListView: SearchResultListView,
    )

    var o: Binding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = requireContext()
        val args = arguments ?: Bundle()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        if (args.getBoolean("show_header", true)) {
            root.addView(TextView(ctx).apply { text = args.getString("header_title") ?: "" })
        }
        val search = SearchInputView(ctx)
        search.visibility = if (args.getBoolean("show_search", true)) View.VISIBLE else View.GONE
        val channels = ChannelListView(ctx)
        val results = SearchResultListView(ctx).apply { visibility = View.GONE }
        root.addView(search)
        root.addView(channels)
        root.addView(results)
        o = Binding(root, search, channels, results)
        return root
    }

    override fun onResume() {
        super.onResume()
        val client = ChatClient.instance()
        val me = client.currentUser ?: return
        client.queryChannels(Filters.`in`("members", listOf(me.id)), null).execute()
            .onSuccess { o?.channelListView?.showChannels(it) }
    }

    override fun onDestroyView() {
        o = null
        super.onDestroyView()
    }
}
