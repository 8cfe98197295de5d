// Stand-in for the Stream Chat UI's ChannelListFragment, written from this app's calls.
package io.getstream.chat.android.ui.feature.channels

import android.os.Bundle
import android.view.ContextThemeWrapper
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
import io.getstream.chat.android.ui.viewmodel.channels.ChannelListConfig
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

    /** The fragment's arguments and page sizes, read by the app's argument readers. */
    private val themeResId: Int by lazy { ChannelListArgumentReader(this, 0).invoke() as Int }
    private val showHeader: Boolean by lazy { ChannelListArgumentReader(this, 1).invoke() as Boolean }
    private val showSearch: Boolean by lazy { ChannelListArgumentReader(this, 2).invoke() as Boolean }
    private val headerTitle: String? by lazy { ChannelListArgumentReader(this, 3).invoke() as String? }
    private val config: ChannelListConfig by lazy { ChannelListArgumentReader(this, 4).invoke() as ChannelListConfig }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val ctx = if (themeResId != 0) ContextThemeWrapper(requireContext(), themeResId) else requireContext()
        val root = LinearLayout(ctx).apply { orientation = LinearLayout.VERTICAL }
        if (showHeader) {
            root.addView(TextView(ctx).apply { text = headerTitle ?: "" })
        }
        val search = SearchInputView(ctx)
        search.visibility = if (showSearch) View.VISIBLE else View.GONE
        val channels = ChannelListView(ctx)
        val results = SearchResultListView(ctx).apply { visibility = View.GONE }
        root.addView(search)
        root.addView(channels)
        root.addView(results)
        o = Binding(root, search, channels, results)
        search.e = SearchInputView.SearchHandler(search, this)
        return root
    }

    override fun onResume() {
        super.onResume()
        val client = ChatClient.instance()
        val me = client.currentUser ?: return
        client.queryChannels(Filters.`in`("members", listOf(me.id)), null, config.channelLimit, config.messageLimit).execute()
            .onSuccess { o?.channelListView?.showChannels(it) }
    }

    override fun onDestroyView() {
        o = null
        super.onDestroyView()
    }

    /** The message search of this screen, made on first use. */
    val m: Lazy<io.getstream.chat.android.ui.viewmodel.search.b_2> =
        lazy { androidx.lifecycle.ViewModelProvider(this)[io.getstream.chat.android.ui.viewmodel.search.b_2::class.java] }
}
