/*
 * Runs two groups of helpers without their screens. The first stores three feed rows and five app
 * users, then reads the feed for event 3101 through StateHolder over the feed store and
 * AppUserDao, once unfiltered and once for a single channel. The second connects a chat user and
 * creates a one-to-one channel. It then checks the Channel extension helpers for the subtitle, the
 * latest shown message and the muted flag, and finally AppUtils' mention linking and initials.
 */
package app.support

import android.text.SpannableString
import android.text.style.ClickableSpan
import app.common.StateHolder
import app.support.AppHelpers.getChannelSubtitle
import app.support.AppHelpers.getLatestMessage
import app.support.AppHelpers.isMutedChannel
import app.sync.queue.OrmDataStore
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.feed.FeedData
import database.DatabaseHelper
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.models.Channel
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import kotlinx.coroutines.runBlocking
import mentions.UserFilter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/**
 * The feed list query and the chat helpers, whose screens (feed/ui, the message
 * composer and channel list internals) are still pending, run from their entry points.
 */
@RunWith(RobolectricTestRunner::class)
class FeedAndChatHelpersTest {
    private val app = RuntimeEnvironment.getApplication()
    /** As the feed screens pass it (getApplicationContext()), so the store is the feed table's. */
    private val context: android.content.Context = app

    @Test
    @Suppress("UNCHECKED_CAST")
    fun feedIsTheEventsNewestFirstWithAtMostFourCommenters() {
        val db = DatabaseHelper.getInstance(app)
        // Every row gets the same comment text, two comments joined by "@@@", which come back
        // split into a list.
        fun feed(guid: String, event: String, channel: String, time: Long, accounts: String) = FeedData().apply {
            setGuid(guid); setAppEventID(event); setChannel(channel); setTimeMills(time)
            setCommentAccounts(accounts); setCommentText("Nice@@@See you there")
        }
        // Row c has the newest time but belongs to event 9999, so it tests the event filter; b
        // (time 2) before a (time 1) tests newest-first order.
        listOf(feed("a", "3101", "general", 1, "1,2,3,4,5"), feed("b", "3101", "photos", 2, ""), feed("c", "9999", "general", 3, "1"))
            .forEach { db.daoFor(FeedData::class.java).create(it) }
        (1..5).forEach { n -> db.daoFor(AppUser::class.java).create(AppUser().apply { setAccountID("$n"); setFirstName("User$n") }) }

        val all = StateHolder(OrmDataStore(context, 7), AppUserDao(app), "3101", null).get() as List<FeedData>
        assertEquals(listOf("b", "a"), all.map { it.guid })
        assertEquals(listOf("1", "2", "3", "4", "5") to 4, all[1].commentIds to all[1].appUsersMap.size)
        assertEquals(listOf("Nice", "See you there"), all[1].comments.toList())
        // b's empty commenter string gives a list with one empty ID, not an empty list.
        assertEquals(listOf(""), all[0].commentIds)
        // The channel argument "general" leaves only a, since c belongs to another event.
        val general = StateHolder(OrmDataStore(context, 7), AppUserDao(app), "3101", "general").get() as List<FeedData>
        assertEquals(listOf("a"), general.map { it.guid })
    }

    @Test
    fun chatHelpersPickTheLatestShownMessageTheSubtitleMentionsAndInitials() {
        val client = if (ChatClient.isInitialized) ChatClient.instance() else ChatClient.init("event-chat")
        client.connectUser(User(id = "9001", name = "Ada Lindqvist"), "token").execute()
        val chat = client.createChannel("messaging", "", listOf("9002"), emptyMap()).execute().getOrNull()!!

        // The subtitle of a one-to-one chat tells when the other member was last seen.
        assertEquals(app.getString(com.velnevio.microscopy.R.string.stream_ui_user_status_last_seen_just_now), chat.getChannelSubtitle(app))
        // The mention lookup filters the channel's loaded members.
        val found = runBlocking { StateHolder(client, chat.cid, UserFilter(), null).a("9002") }
        assertEquals(listOf("9002"), found.map { it.id })

        // The latest message skips silent and deleted ones and those without a time.
        val me = User(id = "9001")
        fun msg(id: String, at: Long?, silent: Boolean = false, type: String = "regular") =
            Message(id = id, type = type, user = me, createdAt = at?.let { Date(it) }, silent = silent)
        // By time the order is old 1, shown 2, quiet 3, gone 4. quiet is silent, gone is deleted
        // and untimed has no time, so shown is the newest that counts.
        val messages = listOf(msg("old", 1), msg("shown", 2), msg("quiet", 3, silent = true), msg("gone", 4, type = "deleted"), msg("untimed", null))
        assertEquals("shown", Channel(messages = messages).getLatestMessage()?.id)
        // When the only message is silent, the result is null rather than a fallback to that
        // message.
        assertNull(Channel(messages = listOf(msg("quiet", 3, silent = true))).getLatestMessage())
        // The muted flag is read from the mutedChannel entry in extraData; a channel without that
        // entry is not muted.
        assertTrue(Channel(extraData = mapOf("mutedChannel" to true)).isMutedChannel())
        assertFalse(Channel().isMutedChannel())

        // Mentions and links become clickable; initials keep the first and last name's.
        val text = SpannableString("Thanks @Ada Lindqvist, slides at https://media.example/s.pdf")
        assertTrue(AppUtils.linkifyMentions(text, listOf(User(id = "9001", name = "Ada Lindqvist"))))
        // Two spans: one for the mention of the listed user and one for the URL.
        assertEquals(2, text.getSpans(0, text.length, ClickableSpan::class.java).size)
        // The padded three-word name gives A from "ada" and L from "lindqvist"; the middle word
        // and the extra spaces do not count.
        assertEquals("AL", AppUtils.getInitials(" ada van  lindqvist "))
        // The drawing's bitmap is as wide as 48 dp converted to pixels for the current density.
        assertEquals(AppUtils.dpToPx(48f), AppUtils.createInitialsDrawable(EventScribeApplication.instance, "Ada Lindqvist").bitmap.width)
    }
}
