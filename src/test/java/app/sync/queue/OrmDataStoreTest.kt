/*
 * Checks that OrmDataStore.countUnviewedNotifications counts only the messages of the given event
 * that are unviewed and have type "n".
 */
package app.sync.queue

import android.content.Context
import com.velnevio.mydefaultpname.messages.MessageData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrmDataStoreTest {

    private fun message(event: String, viewed: String, type: String) = MessageData().apply {
        setAppEventID(event); setViewed(viewed); setType(type)
    }

    @Test
    fun countsOnlyUnviewedNotificationsOfTheEvent() {
        val context: Context = RuntimeEnvironment.getApplication()
        val store = OrmDataStore(context, 0)
        val dao = store.m()
        dao.create(message("42", "0", "n"))
        dao.create(message("42", "0", "n"))
        dao.create(message("42", "1", "n"))
        dao.create(message("42", "0", "m"))
        dao.create(message("43", "0", "n"))

        // Of the five rows, the viewed one, the type "m" one and the event 43 one are excluded,
        // which leaves 2.
        assertEquals(2, store.countUnviewedNotifications("42"))
    }
}
