/*
 * Exercises chat through the Stream ChatClient. The sign-in done by BrickWallStart.open() connects
 * user 9001, and the home's Chat tile opens ChatListActivity. Chats are started from the contacts
 * screen or from an app user's details screen, then sent, listed, searched and deleted. Screens
 * are followed through BrickWallStart.next or nextStartedActivity, and built with Robolectric
 * where needed. leaveChat runs after every test: it deletes each messaging channel and
 * disconnects, so the next test's chat list starts empty.
 */
package com.velnevio.mydefaultpname.chat

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TableLayout
import androidx.recyclerview.widget.RecyclerView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.ProgramStart
import com.velnevio.mydefaultpname.actionbar.fragments.MultiGestureListener
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Filters
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Chat from the home the program opens: the person is connected at event load, starts a chat, sends, deletes it. */
@RunWith(RobolectricTestRunner::class)
class ChatJobsTest {

    @After
    fun leaveChat() {
        // Does nothing when the client was never initialised. Channels are queried and deleted
        // only while a user is connected. getOrNull turns a failed query into no deletions.
        if (!ChatClient.isInitialized) return
        val client = ChatClient.instance()
        if (client.currentUser != null) {
            client.queryChannels(Filters.eq("type", "messaging"), null).execute().getOrNull()?.forEach {
                client.deleteChannel(it.type, it.id).execute()
            }
            client.disconnect().execute()
        }
    }

    /** The event download connects the signed-in person; the home's Chat tile lists their chats; a contact's chat sends and lists a message under the contact's name (the contact has never connected), which the search finds. */
    @Test
    fun eventLoadConnectsAndAChatStartedFromTheHomeSends() {
        val (server, home) = BrickWallStart.open()
        try {
            // The event load alone must have connected the signed-in account, id 9001.
            assertEquals("9001", ChatClient.instance().currentUser?.id)
            home.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<View>("Chat").performClick()
            val list = BrickWallStart.next(home) as ChatListActivity
            // The list starts with no chats, so its empty-state view shows.
            assertEquals(View.VISIBLE, list.noChats.visibility)
            shadowOf(list).clickMenuItem(R.id.new_chat_menu_item)
            val contacts = BrickWallStart.next(list) as com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
            val people = contacts.findViewById<RecyclerView>(R.id.chat_contact_list)
            // A RecyclerView creates child rows only after measure and layout. measure(0, 0) is an
            // unspecified measure, and the 480×1600 layout leaves room for the rows checked.
            people.measure(0, 0); people.layout(0, 0, 480, 1600)
            // Takes the first contact row whose visible texts include Ravi Okafor; first() throws
            // if there is none.
            val ravi = (0 until people.childCount).map { people.getChildAt(it) }
                .first { ProgramStart.visibleTexts(it).contains("Ravi Okafor") }
            ravi.performClick()
            val chat = BrickWallStart.next(contacts) as ChatActivity
            chat.findViewById<EditText>(R.id.chat_input).setText("See you at poster 12?")
            chat.findViewById<View>(R.id.btnSendMessage).performClick()
            ShadowLooper.idleMainLooper()
            val messages = chat.findViewById<ListView>(R.id.chat_messages)
            val sent = (0 until messages.adapter.count).map { messages.adapter.getItem(it).toString() }
            // Exactly one message must be listed. Its toString must be the sender Ada Lindqvist,
            // some text, a colon, then the message; the regex escapes the question mark.
            assertTrue(sent.toString(), sent.single().matches(Regex("Ada Lindqvist .+: See you at poster 12\\?")))
            // Sending empties the input box.
            assertEquals("", chat.findViewById<EditText>(R.id.chat_input).text.toString())
            // loadChats is called directly, so chatItems can be checked at once. It must hold one
            // pair: the contact's name and the last message.
            list.viewModel.loadChats()
            assertEquals(listOf("Ravi Okafor" to "See you at poster 12?"), list.viewModel.chatItems.map { it.userName to it.message })
            ShadowLooper.idleMainLooper()
            list.chatList.measure(0, 0); list.chatList.layout(0, 0, 480, 1600)
            // The first row shows the contact's full name and the initials RO, taken from Ravi
            // Okafor.
            assertEquals(listOf("Ravi Okafor", "RO"), list.chatList.getChildAt(0).let { row ->
                listOf(R.id.tv_title, R.id.tv_initials).map { row.findViewById<android.widget.TextView>(it).text.toString() } })
            // The lowercase query ravi must still keep the chat with Ravi Okafor in
            // displayedChats.
            list.searchBox.setText("ravi")
            assertEquals(listOf("Ravi Okafor"), list.viewModel.displayedChats.value!!.map { it.userName })
        } finally {
            server.stop(0)
        }
    }

    /** The chat list opened from the home shows the up button on its toolbar. */
    @Test
    fun chatListToolbarShowsUp() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<View>("Chat").performClick()
            val list = BrickWallStart.next(home) as ChatListActivity
            val options = list.supportActionBar!!.displayOptions
            // Checks the DISPLAY_HOME_AS_UP bit in the action bar's display options.
            assertTrue(options and androidx.appcompat.app.ActionBar.DISPLAY_HOME_AS_UP != 0)
        } finally {
            server.stop(0)
        }
    }

    /** A chat row swiped open and tapped on its delete area is deleted after the confirmation; the app user's screen starts a chat. */
    @Test
    fun appUserStartsAChatAndTheSwipedChatIsDeleted() {
        val (server, home) = BrickWallStart.open()
        try {
            // Ravi is registered with the chat service before his details screen's chat button is
            // tapped.
            raviUsesChat()
            // Loads Ravi's stored AppUser by account id 9002; the cast fails if the row is
            // missing.
            val ravi = AppUserDao(home).dao.queryForId("9002") as AppUser
            val details = Robolectric.buildActivity(AppUserDetailsActivity::class.java,
                Intent(home, AppUserDetailsActivity::class.java).putExtra("appUser", ravi)).setup().get()
            details.findViewById<View>(R.id.app_user_chat).performClick()
            val chat = waitForChat(details)
            assertEquals("Ravi Okafor", chat.model.userName)

            home.findViewById<TableLayout>(R.id.brickwall).findViewWithTag<View>("Chat").performClick()
            val list = BrickWallStart.next(home) as ChatListActivity
            // Polls for up to 10 seconds, 20 ms apart, until the list's adapter has at least one
            // item.
            val end = System.currentTimeMillis() + 10_000
            while (list.chatList.adapter!!.itemCount == 0 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(20)
            }
            list.chatList.measure(0, 0); list.chatList.layout(0, 0, 480, 1600)
            assertEquals(1, list.chatList.childCount)
            // onSwiped with direction 0 opens the first row's swipe state. That gives the
            // manager's single item its delete-area bounds, and !! fails the test if they are
            // unset.
            list.chatManager.onSwiped(list.chatList.getChildViewHolder(list.chatList.getChildAt(0)), 0)
            val area = list.chatManager.items.single().bounds!!
            val now = SystemClock.uptimeMillis()
            // A confirmed single tap at the centre of the delete area goes through
            // MultiGestureListener to the chat manager. The MotionEvent uses now as both its down
            // time and its event time.
            MultiGestureListener(list.chatManager, 4).onSingleTapConfirmed(
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, area.centerX(), area.centerY(), 0))
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The positive button of the confirmation dialog confirms the delete.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            // After the delete, both the view model's chat list and a fresh messaging-channel
            // query on the server must be empty.
            assertEquals(emptyList<ChatListModel>(), list.viewModel.chatItems)
            assertEquals(emptyList<Any>(), ChatClient.instance().queryChannels(Filters.eq("type", "messaging"), null).execute().getOrNull())
        } finally {
            server.stop(0)
        }
    }

    /** Ravi has used chat before (the app user's chat opens only for a person the chat service knows): it knows him by his account id and name. */
    private fun raviUsesChat() {
        // execute() runs the call synchronously, so the service knows user 9002 and his name
        // before this method returns.
        ChatClient.instance().upsertUsers(listOf(io.getstream.chat.android.models.User(id = "9002", name = "Ravi Okafor"))).execute()
    }

    /** Waits for [from] to start a ChatActivity (screens queued earlier by the sign-in are passed over), and starts it. */
    private fun waitForChat(from: Activity): ChatActivity {
        val end = System.currentTimeMillis() + 20_000
        var intent: Intent? = null
        // Each round runs the main looper and takes the next started Intent. Intents for other
        // screens are dropped, and the loop sleeps only when none was waiting. The loop ends at a
        // ChatActivity intent or after 20 seconds.
        while (intent?.component?.className != ChatActivity::class.java.name && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            intent = shadowOf(from).nextStartedActivity
            if (intent == null) Thread.sleep(50)
        }
        return Robolectric.buildActivity(ChatActivity::class.java, intent).setup().get()
    }
}
