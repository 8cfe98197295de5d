/*
 * Handles keyboard actions from text fields for one of two targets, chosen by id. With id 0, a
 * done, next or go action, or an Enter key event, submits the home input once its text passes
 * StringUtils.isValid. Any other id reacts only to the search action. It then hides the keyboard
 * and posts a new search state to the channel list fragment's view model. Last, it swaps
 * visibility between the channel list and the search results.
 */
package app.core

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import text.StringUtils
import io.getstream.chat.android.ui.feature.channels.ChannelListFragment
import io.getstream.chat.android.ui.feature.channels.list.ChannelListView
import io.getstream.chat.android.ui.feature.search.SearchInputView
import io.getstream.chat.android.ui.feature.search.list.SearchResultListView

/**
 * target is cast to the type its id expects on every action, so a mismatched pair fails with
 * ClassCastException the first time an action arrives.
 */
class EditorActionHandler(
    @JvmField val target: Any?,
    @JvmField val id: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean = when (id) {
        0 -> {
            val homeTouchListener = target as HomeTouchListener
            // An action that is none of done, next or go counts only when a key event with the
            // Enter key code is present. Invalid text returns false even for an accepted action,
            // so the event is not consumed.
            if (actionId != EditorInfo.IME_ACTION_DONE && actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_GO && (keyEvent == null || keyEvent.keyCode != KeyEvent.KEYCODE_ENTER) ||
                !StringUtils.isValid(homeTouchListener.inputField.text.toString())
            ) {
                false
            } else {
                homeTouchListener.submit()
                true
            }
        }
        else -> if (actionId != EditorInfo.IME_ACTION_SEARCH) false else run {
            val view = target as SearchInputView
            val handler = view.e
            if (handler != null) {
                val query = view.a()
                io.getstream.chat.android.ui.common.utils.d_2.hideSoftKeyboard(handler.target as SearchInputView)
                val fragment = handler.host as ChannelListFragment
                val viewModel = fragment.m.value as io.getstream.chat.android.ui.viewmodel.search.b_2
                viewModel.h?.c(null)
                val state = viewModel.c
                // An empty query posts a state with both boolean flags false and skips g(). A
                // non-empty query sets them true and then calls g(). For example, "" posts (query,
                // false, empty, false, false) and "ab" posts (query, true, empty, true, false).
                if (query.length == 0) {
                    state.j(io.getstream.chat.android.ui.viewmodel.search.a_2(query, false, emptyList(), false, false))
                } else {
                    state.j(io.getstream.chat.android.ui.viewmodel.search.a_2(query, true, emptyList(), true, false))
                    viewModel.g()
                }
                // The fragment binding must exist while the action runs; !! throws
                // NullPointerException if it is null.
                val binding = fragment.o!!
                val channelListView = binding.channelListView as ChannelListView
                // Visibility follows the query length. Empty shows the channel list and hides the
                // results, and non-empty does the reverse; the == 0 and <= 0 tests agree because a
                // length is never negative.
                channelListView.visibility = if (query.length == 0) View.VISIBLE else View.GONE
                val searchBinding = fragment.o!!
                val searchResultListView = searchBinding.searchResultListView as SearchResultListView
                searchResultListView.visibility = if (query.length <= 0) View.GONE else View.VISIBLE
            }
            true
        }
    }
}
