/*
 * Drives a queued change from the app to the event server and back. setUp puts WorkManager on a
 * synchronous executor, starts an EventServer that records each push in a temp file, stores its
 * address under eventServerUrl, and saves an AppInfo and the account for event 3101, client 77.
 * bookmarkPoster then bookmarks poster 301 through StateHolder and returns the SyncData row for
 * dataId 301. Because work runs inline, the state of the unique work and the row's synced value
 * can be read as soon as that call returns.
 */
package app.sync.queue

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.common.StateHolder
import app.config.ConfigSync
import app.nav.Navigator
import app.sync.SyncService
import com.sun.net.httpserver.HttpServer
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.sync.SyncData
import database.DatabaseHelper
import eventserver.EventServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.Paths

/** A queued change (a poster bookmark) is pushed by the sync push worker to the event server. */
@RunWith(RobolectricTestRunner::class)
class PushSyncTaskTest {
    private lateinit var server: HttpServer
    private lateinit var pushes: Path
    /**
     * This is a getter, so each use fetches the current Robolectric application instead of one
     * captured when the test instance was built.
     */
    private val app: Context get() = RuntimeEnvironment.getApplication()
    /**
     * Event 3101 and client 77 match the AppInfo saved in setUp and the IDs set on the poster in
     * bookmarkPoster.
     */
    private val account = AccountDetails().apply {
        setAccountID("9001"); setAccountKey("K9001ADA"); setAccountEventID("3101"); setAccountClientID("77")
        setAppEventID("3101"); setAppClientID("77")
        setAccountFirstName("Ada"); setAccountLastName("Lindqvist"); setAccountEmail("ada@example.org")
    }

    @Before
    fun setUp() {
        // This must run before anything enqueues work. SynchronousExecutor runs each worker on the
        // calling thread, so a run has finished by the time the enqueuing call returns.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        pushes = Files.createTempFile("pushes", ".txt")
        // The third argument is the file the server writes pushed requests to. The tests read it
        // back line by line, or check that its size is 0.
        server = EventServer.start(0, Paths.get("stubs/server/data"), pushes)
        l_2.G("eventServerUrl", "http://127.0.0.1:${server.address.port}")
        val entry = AppInfo()
        entry.eventID = "3101"
        entry.clientID = "77"
        entry.serverUrl = "https://www.conference-app.example"
        DatabaseHelper.getInstance(app).getDao(AppInfo::class.java).create(entry)
        DatabaseHelper.getInstance(app).getDao(AccountDetails::class.java).create(account)
    }

    @After
    fun tearDown() = server.stop(0)

    /** Bookmarks poster 301 the way the poster bookmark action does: saved, queued, push started. */
    private fun bookmarkPoster(): SyncData {
        val poster = PosterData()
        poster.setPosterID("301")
        poster.setAppEventID("3101")
        poster.setAppClientID("77")
        val conference = Conference.getConference("3101")
        val controller = com.nostra13.universalimageloader.core.e_2(app, 0, account, SyncService(app, conference))
        StateHolder(poster, OrmDataStore(app, 10), account, controller).toggleBookmarkAndSync()
        // single() fails the test unless exactly one queued row with dataId 301 exists, so a
        // duplicate queue entry is caught here.
        return DatabaseHelper.getInstance(app).getDao(SyncData::class.java).queryForEq("dataId", "301").single()
    }

    private fun pushState(): WorkInfo.State =
        WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncPush:PosterData:301").get().single().state

    @Test
    fun bookmarkReachesTheServerAndComesBackWithTheFavourites() {
        val queued = bookmarkPoster()
        assertEquals(WorkInfo.State.SUCCEEDED, pushState())
        // queued is read after the push has already run inline, so it already carries the synced
        // value set during that run.
        assertEquals("1", queued.synced)
        val line = Files.readAllLines(pushes).single()
        // The request path travels URL-encoded in a _path field of the recorded line, which is why
        // the slashes appear as %2F.
        assertTrue(line, line.contains("_path=%2Fapp%2Fposters%2Fposterbookmark2015-01.asp"))
        assertTrue(line, line.contains("posterBookmark=1") && line.contains("posterid=301") && line.contains("AccountID=9001"))
        // Reading the favourites back through ConfigSync shows that the server kept the bookmark,
        // not just that it received the request.
        val favourites = ConfigSync().apply { conference = Conference.getConference("3101") }.fetchFavorites()
        assertEquals("posters-301", favourites)
    }

    /** A queued change that can never be sent (a booth note of nine fields, PushSyncTask 11) holds back no later push. */
    @Test
    fun aPushThatCannotBeSentHoldsBackNoOther() {
        val note = SyncData().apply {
            dataId = "42_1"; dataType = "ExhibitorNotesData"; postData = "9001@@@Ada@@@L@@@K@@@e@@@77@@@3101@@@42@@@5102@@@"
        }
        SyncService(app, Conference.getConference("3101")).saveSyncData(note)
        // The note's work is started before the bookmark's, so the bookmark reaching SUCCEEDED
        // while the note's work stays ENQUEUED shows the two do not wait on each other.
        Navigator.startSync(app, note, null, null)
        bookmarkPoster()
        assertEquals(WorkInfo.State.ENQUEUED, WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncPush:ExhibitorNotesData:42_1").get().single().state)
        assertEquals(WorkInfo.State.SUCCEEDED, pushState())
    }

    @Test
    fun unreachableServerLeavesTheChangeQueued() {
        // The server is stopped before the bookmark, so the push finds nothing listening. The work
        // ends ENQUEUED rather than FAILED, the row keeps synced "0", and nothing is written to
        // the file.
        server.stop(0)
        val queued = bookmarkPoster()
        assertEquals(WorkInfo.State.ENQUEUED, pushState())
        assertEquals("0", queued.synced)
        assertEquals(0, Files.size(pushes))
    }
}
