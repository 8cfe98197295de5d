/*
 * Checks two OrmDataStore queries over rows created through store.m(): counting the unviewed
 * notifications of one event, and looking up a task by its title within one event.
 */
package app.sync.queue

import android.content.Context
import com.velnevio.mydefaultpname.messages.MessageData
import com.velnevio.mydefaultpname.tasks.TaskData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OrmDataStoreTest {

    /**
     * In these tests viewed is "0" or "1" and type is "n" or "m", so each row differs from a match
     * in a single field.
     */
    private fun message(event: String, viewed: String, type: String) = MessageData().apply {
        setAppEventID(event); setViewed(viewed); setType(type)
    }

    @Test
    fun countsOnlyUnviewedNotificationsOfTheEvent() {
        val context: Context = RuntimeEnvironment.getApplication()
        val store = OrmDataStore(context, 0)
        val dao = store.m()
        // Only the first two of these five rows match event 42, viewed "0" and type "n". Each of
        // the other three fails exactly one condition, so the expected 2 breaks if any condition
        // is dropped.
        dao.create(message("42", "0", "n"))
        dao.create(message("42", "0", "n"))
        dao.create(message("42", "1", "n"))
        dao.create(message("42", "0", "m"))
        dao.create(message("43", "0", "n"))

        assertEquals(2, store.countUnviewedNotifications("42"))
    }

    /** A scanned task code finds the task of its own event, even where another event's task of that title has more points. */
    @Test
    fun findsTheTaskOfTheEventOnly() {
        val store = OrmDataStore(RuntimeEnvironment.getApplication() as Context, 27)
        for ((id, event, points) in listOf(Triple("t1", "42", 5), Triple("t2", "43", 20))) {
            store.m().create(TaskData().apply { setId(id); setAppEventID(event); setTitle("Booth quiz"); setPoints(points) })
        }

        // The !! turns a missing match into an exception, which fails the test before the id
        // comparison runs.
        assertEquals("t1", store.findTask("Booth quiz", "42")!!.id)
    }
}
