/*
 * Checks that ChannelListFragment follows its arguments and lists the channels of the connected
 * user. A ChatClient is initialised, disconnected, connected as alice, and given one channel with
 * bob. The fragment is then added to a bare FragmentActivity with arguments that turn the header
 * on with a title and turn search off. The test checks the header text, the hidden search input
 * and a one-entry channel list under fragment.o.
 */
package io.getstream.chat.android.ui.feature.channels

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.User
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChannelListArgumentReaderTest {

    @Test
    fun channelListFollowsItsArgumentsAndListsTheUsersChannels() {
        val client = ChatClient.init("test-key")
        // Disconnecting first means the connect starts without a user already set on the client.
        client.disconnect().execute()
        client.connectUser(User(id = "alice", name = "Alice"), "dev-token").execute()
        client.createChannel("messaging", "booth-12", listOf("bob"), mapOf("name" to "Booth 12")).execute()

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ChannelListFragment()
        fragment.arguments = bundleOf("show_header" to true, "header_title" to "Event chats", "show_search" to false)
        // commitNow runs the transaction at once so the fragment's views exist, and the idle runs
        // any work they posted.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.o!!
        assertEquals("Event chats", (binding.root.getChildAt(0) as TextView).text.toString())
        assertEquals(View.GONE, binding.searchInputView.visibility)
        val list = binding.channelListView.getChildAt(0) as ListView
        assertEquals(1, list.adapter.count)
        // The item is the channel's name, "Booth 12", not its ID, "booth-12".
        assertEquals("Booth 12", list.adapter.getItem(0))
        // Disconnects at the end so the client holds no user afterwards.
        client.disconnect().execute()
    }
}
