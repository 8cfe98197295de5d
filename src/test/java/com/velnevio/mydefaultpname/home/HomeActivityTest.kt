/*
 * Checks the classic home screen, HomeActivity, at fixed screen sizes without a server. Each test
 * seeds the database with the event's app and account rows for event 3101, writes a ConfigInfo
 * whose footer spot and sponsor fields are set by reflection, and then builds the activity. It
 * then clicks footer icons, taps the menu image at set points, or reads the menuRect fields, and
 * checks the intents, toasts and visibilities that result. The order is storeEvent, then store,
 * then building the activity; launch does the last two together.
 */
package com.velnevio.mydefaultpname.home

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.booths.sponsors.BoothSponsorSearchActivity
import com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.glance.GlanceActivity
import com.velnevio.mydefaultpname.messages.MessageSearchActivity
import com.velnevio.mydefaultpname.news.NewsSearchActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import screen.ScreenRect

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-port")
class HomeActivityTest {

    /**
     * Every test gets a new instance of this class, so this config starts empty each time. store
     * sets fields on it and saves it once. Its event and client IDs match the AppInfo row created
     * in storeEvent.
     */
    private val config = ConfigInfo().apply { setAppEventID("3101"); setAppClientID("77") }

    /**
     * Runs before each test. The sponsor rotation is a class-level value on HomeActivity, so it is
     * reset here. Otherwise a value left by an earlier test would change which sponsor the first
     * resume shows.
     */
    @Before
    fun storeEvent() {
        val db = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication())
        db.daoFor(AppInfo::class.java).create(AppInfo().apply { setEventID("3101"); setClientID("77") })
        db.daoFor(AccountDetails::class.java).create(AccountDetails().apply {
            setAppEventID("3101"); setAccountEventID("3101"); setAccountID("9")
        })
        l_2.G("loadedEventID", "3101")
        HomeActivity.sponsorRotation = 0
    }

    /** Stores the event config with the given fields set. */
    private fun store(vararg fields: Pair<String, String>) {
        // The server sends every spot and sponsor, empty when unused.
        val unused = (1..5).map { "submenuSpot$it" to "" } + (1..3).map { "sponsor$it" to "" }
        (unused + fields).forEach { (name, value) ->
            ConfigInfo::class.java.getDeclaredField(name).apply { isAccessible = true }.set(config, value)
        }
        // By now every spot and sponsor field holds either "" or the test's value. The given pairs
        // come after the empty ones in the list and overwrite them. For example,
        // launch("submenuSpot1" to "screen,settings") ends with spot 1 set and spots 2 to 5 empty.
        DatabaseHelper.getInstance(RuntimeEnvironment.getApplication()).daoFor(ConfigInfo::class.java).create(config)
        // The session is cleared after the config row is written and before any activity is built.
        // Both launch and the sponsor test depend on this order.
        EventScribeApplication.clearSession()
    }

    /** Stores the event config with the given fields set, then starts the home. */
    private fun launch(vararg fields: Pair<String, String>): HomeActivity {
        store(*fields)
        // setup() runs create, start, resume and visible, so the icons and rectangles exist once
        // it returns.
        return Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    /**
     * Children follow the spot order, but a spot that gets no icon leaves no child. Indexes shift
     * in that case, as linkSpotsOpenTheirPages shows.
     */
    private fun icons(home: HomeActivity) = home.findViewById<LinearLayout>(R.id.home_icons)

    /**
     * nextStartedActivity removes the oldest recorded intent and returns null when none is left.
     * Each click must therefore be read exactly once, or later reads get the wrong intent.
     */
    private fun started(home: HomeActivity): Intent = shadowOf(home).nextStartedActivity

    /**
     * Sends a down and an up at the same point and time, in the view's own coordinates, with no
     * meta state. Nothing moves between the two events, so this counts as a tap.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, it, x, y, 0))
        }
    }

    @Test
    fun launcherShowsMenuImageAndFooter() {
        // Two spots give two icons. Child 1 is "screen,tasks", which starts the tasks screen with
        // leaderboardOption 0. Building TaskSearchActivity from that intent shows the intent can
        // start the screen.
        val home = launch("submenuSpot1" to "screen,settings", "submenuSpot2" to "screen,tasks")
        assertEquals(View.VISIBLE, home.findViewById<ImageView>(R.id.lillypads).visibility)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_footer).visibility)
        assertEquals(2, icons(home).childCount)
        icons(home).getChildAt(1).performClick()
        val tasks = started(home)
        assertEquals(0, tasks.getIntExtra("leaderboardOption", 0))
        Robolectric.buildActivity(TaskSearchActivity::class.java, tasks).setup()
    }

    @Test
    fun tapInsideMenuRectangleOpensItsScreen() {
        // With every spot empty, only the menu image can open screens.
        val home = launch()
        val menu = home.findViewById<ImageView>(R.id.lillypads)
        tap(menu, 400f, 100f) // menuRect4 of a portrait "480" phone
        val sponsors = started(home)
        assertEquals(BoothSponsorSearchActivity::class.java.name, sponsors.component!!.className)
        Robolectric.buildActivity(BoothSponsorSearchActivity::class.java, sponsors).setup()
        tap(menu, 150f, 100f) // menuRect2
        val map = started(home)
        assertEquals(ExhibitorMapActivity::class.java.name, map.component!!.className)
        Robolectric.buildActivity(ExhibitorMapActivity::class.java, map).setup()
        // Both earlier intents were already read by started(), so null here means this tap started
        // nothing.
        tap(menu, 5f, 5f) // outside every rectangle
        assertEquals(null, shadowOf(home).nextStartedActivity)
    }

    @Test
    fun screenSpotsOpenTheirScreens() {
        // The five spots map in order to the five expected screens.
        val home = launch(
            "submenuSpot1" to "screen,settings", "submenuSpot2" to "screen,taskleaders",
            "submenuSpot3" to "screen,news", "submenuSpot4" to "screen,ataglance", "submenuSpot5" to "screen,messages",
        )
        val expected = listOf(SettingsActivity::class.java, TaskSearchActivity::class.java, NewsSearchActivity::class.java,
            GlanceActivity::class.java, MessageSearchActivity::class.java)
        expected.forEachIndexed { i, screen ->
            icons(home).getChildAt(i).performClick()
            val intent = started(home)
            assertEquals(screen.name, intent.component!!.className)
            // Only "taskleaders" is checked for option 3. The default of 0 means a missing extra
            // fails too.
            if (screen == TaskSearchActivity::class.java) assertEquals(3, intent.getIntExtra("leaderboardOption", 0))
            Robolectric.buildActivity(screen, intent).setup()
        }
    }

    /** The sponsors, photos, maps, tasks and search footer spots open their screens. */
    @Test
    fun moreScreenSpotsOpenTheirScreens() {
        val home = launch(
            "submenuSpot1" to "screen,sponsors", "submenuSpot2" to "screen,photos",
            "submenuSpot3" to "screen,maps", "submenuSpot4" to "screen,tasks", "submenuSpot5" to "screen,search",
        )
        val expected = listOf(BoothSponsorSearchActivity::class.java.name, "com.velnevio.mydefaultpname.MenuActivity",
            ExhibitorMapActivity::class.java.name, TaskSearchActivity::class.java.name,
            "com.velnevio.mydefaultpname.UniversalSearchActivity")
        // Each click's intent is read right after it, so item i of the list belongs to spot i+1.
        assertEquals(expected, (0 until 5).map { icons(home).getChildAt(it).performClick(); started(home).component!!.className })
    }

    /** The evaluation spot opens its survey page with the signed-in account's event and key; an escape such as "%20" in its link stays. */
    @Test
    fun evaluationSpotOpensItsSurveyWithTheAccount() {
        // The link ends with a space, yet the expected URL has none before "?". The "%20" stays as
        // written, neither decoded nor encoded again.
        val home = launch("submenuSpot1" to "evaluation,external,Menu2iconEvaluation,https://survey.example/my%20form ")
        icons(home).getChildAt(0).performClick()
        val url = started(home).dataString!!
        // Only the part up to and including the first '&' is compared: the link plus
        // MagnetUserEventID=3101. The account's key that follows is not checked.
        assertEquals("https://survey.example/my%20form?MagnetUserEventID=3101&", url.substring(0, url.indexOf('&') + 1))
    }

    @Test
    fun linkSpotsOpenTheirPages() {
        val home = launch(
            "eventWebsite" to "https://event.example/", "submenuSpot1" to "menu,snapshot",
            "submenuSpot2" to "menu,external,Menu2iconWebsite,https://out.example/ ",
            "submenuSpot3" to "menu,internal,Menu2iconWebsite,https://in.example/",
            "submenuSpot4" to "menu,download,x,slides", "submenuSpot5" to "menu,download,x,other",
        )
        // Five spots give four icons. "download,x,other" adds nothing, so child 3 is the slides
        // download.
        assertEquals(4, icons(home).childCount) // a download spot without slides/posters gets no icon
        icons(home).getChildAt(0).performClick()
        assertEquals("https://event.example/", started(home).dataString)
        icons(home).getChildAt(1).performClick()
        assertEquals("https://out.example/", started(home).dataString)
        icons(home).getChildAt(2).performClick()
        assertEquals(WebviewActivity::class.java.name, started(home).component!!.className)
        icons(home).getChildAt(3).performClick()
        // The default passed here is true, so the test passes only if the intent explicitly
        // carries false.
        assertEquals(false, started(home).getBooleanExtra("downloadAll", true))
    }

    @Test
    fun syncSpotSchedulesUpdateAndScanSpotOpensScanner() {
        // The sync spot shows a toast and starts no screen. The scan spot starts a screen.
        val home = launch("submenuSpot1" to "menu,datasynch", "submenuSpot2" to "menu,scan")
        icons(home).getChildAt(0).performClick()
        assertEquals("Event Data is being updated in the background.", ShadowToast.getTextOfLatestToast())
        icons(home).getChildAt(1).performClick()
        assertEquals("com.velnevio.mydefaultpname.qrcodes.SimpleScannerActivity", started(home).component!!.className)
    }

    @Test
    fun sponsorImageRotatesOnEachResume() {
        // store is used instead of launch because the controller is needed to pause and resume.
        store("sponsor1" to "link,external,a.png,https://a.example/", "sponsor2" to "link,external,b.png,https://b.example/",
            "sponsor3" to "link,external,c.png,https://c.example/")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = controller.get()
        // setup() resumes once, and each of the four rounds resumes once more: five resumes, which
        // the final count of 5 matches. The sponsors cycle a, b, c, then wrap back to a.
        val seen = (1..4).map {
            home.sponsorView.performClick()
            val url = started(home).dataString
            controller.pause().resume()
            url
        }
        assertEquals(listOf("https://a.example/", "https://b.example/", "https://c.example/", "https://a.example/"), seen)
        assertEquals(5, HomeActivity.sponsorRotation)
    }

    @Test
    fun portraitPhoneRectangles() {
        val home = launch()
        // On a 360x640dp portrait phone, menuRect7 is all zeros and the footer shows.
        assertRect(ScreenRect(10f, 185f, 195f, 345f), home.menuRect1)
        assertRect(ScreenRect(0f, 0f, 0f, 0f), home.menuRect7)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_footer).visibility)
    }

    @Test
    @Config(qualifiers = "w800dp-h360dp-land")
    fun landscapeTallPhoneRectanglesAndNoFooter() {
        // On an 800x360dp landscape phone, the footer is hidden even though a spot is set.
        val home = launch("submenuSpot1" to "screen,settings")
        assertRect(ScreenRect(20f, 190f, 135f, 285f), home.menuRect1)
        assertEquals(View.GONE, home.findViewById<View>(R.id.home_footer).visibility)
    }

    @Test
    @Config(qualifiers = "w800dp-h1280dp-port")
    fun tabletPortraitRectangles() {
        val home = launch()
        // Tablet portrait (800x1280dp) uses its own, larger rectangles.
        assertRect(ScreenRect(30f, 355f, 550f, 830f), home.menuRect1)
        assertRect(ScreenRect(525f, 1005f, 665f, 1065f), home.menuRect6)
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    fun tabletLandscapeRectanglesKeepTheFooter() {
        val home = launch("submenuSpot1" to "screen,settings")
        // Unlike landscape phones, a landscape tablet keeps the footer, with one icon for its one
        // spot.
        assertRect(ScreenRect(125f, 450f, 450f, 730f), home.menuRect1)
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.home_footer).visibility)
        assertEquals(1, icons(home).childCount)
    }

    /**
     * Compares the four coordinates as a list rather than the objects themselves, so a failure
     * prints every value.
     */
    private fun assertRect(expected: ScreenRect, actual: ScreenRect) =
        assertEquals(listOf(expected.x1, expected.x2, expected.y1, expected.y2), listOf(actual.x1, actual.x2, actual.y1, actual.y2))
}
