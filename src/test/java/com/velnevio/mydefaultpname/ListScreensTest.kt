package com.velnevio.mydefaultpname

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity
import com.velnevio.mydefaultpname.appusers.ui.AppUserDetailsActivity
import com.velnevio.mydefaultpname.posters.PosterDisplayActivity
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.SectionListActivity
import com.velnevio.mydefaultpname.sessions.SessionBrowseByDateWithFilterActivity
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.booths.BoothSearchActivity
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The list screens the menus open, reached from the home by taps: their rows, and a row opening its item. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {

    /** Taps row [row] of the menu (or list) screen [from] and starts the screen it opens. */
    private fun tap(from: Activity, row: Int): Activity {
        val list = from.findViewById<ListView>(R.id.menu_list) ?: (from as SectionListActivity).list
        list.performItemClick(null, row, row.toLong())
        return start(shadowOf(from).nextStartedActivity)
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Opens the home tile [tile]'s menu. */
    private fun menu(home: Activity, tile: String): Activity {
        home.findViewById<View>(R.id.brickwall).findViewWithTag<View>(tile).performClick()
        return start(shadowOf(home).nextStartedActivity)
    }

    /** The titles of the rows [screen] shows, section by section. */
    private fun titles(screen: Activity): List<String> {
        val list = (screen as SectionListActivity).list
        val rows = list.expandableListAdapter
        return (0 until rows.groupCount).flatMap { g -> (0 until rows.getChildrenCount(g)).map { c ->
            rows.getChildView(g, c, false, null, list).findViewById<TextView>(R.id.row_title_tv).text.toString() } }
    }

    /** The texts of the rows of the menu screen [menu]. */
    private fun items(menu: Activity): List<Any?> = menu.findViewById<ListView>(R.id.menu_list).adapter.let { rows ->
        (0 until rows.count).map { rows.getItem(it) } }

    /** The rows of a booth list: section letters and booth names. */
    private fun booths(search: Activity): List<String> = (search as BoothSearchActivity).list.let { list ->
        (0 until list.adapter.count).map { list.adapter.getItem(it) as? String ?: (list.adapter.getItem(it) as BoothData).companyName } }

    /** The people menu's app users, attendees and team members list the event's people by last name; a user opens. */
    @Test
    fun peopleListsFromTheHome() {
        val (server, home) = BrickWallStart.open()
        try {
            val people = menu(home, "People")
            val users = tap(people, 1)
            assertEquals(listOf("Ada Lindqvist", "Ravi Okafor"), titles(users))
            assertEquals(listOf("Berg, Jonas", "Moreno, Lucia", "Tanaka, Mei"), titles(tap(people, 2)))
            assertEquals(listOf("Arden, Felix", "Quist, Nora"), titles(tap(people, 3)))
            assertEquals("Okafor", (tap(users, 2) as AppUserDetailsActivity).appUser!!.lastName)
        } finally {
            server.stop(0)
        }
    }

    /**
     * A track of the presentations menu lists its presentations, the notes row those
     * with the account's notes; a row opens the presentation, whose notes action opens its note taking.
     */
    @Test
    fun presentationListsFromTheHome() {
        val (server, home) = BrickWallStart.open()
        try {
            val presentations = menu(home, "Presentations")
            val tracks = tap(presentations, 3)
            val live = tap(tracks, 3)
            assertEquals(listOf("Adaptive optics in deep tissue", "Correlative light and electron microscopy"), titles(live))
            assertEquals(listOf("Keynote: Seeing the unseen", "Phase imaging recap"), titles(tap(tracks, 5)))
            assertEquals(listOf("Keynote: Seeing the unseen"), titles(tap(presentations, 6)))
            val shown = tap(live, 2) as PresentationDisplayActivity
            assertEquals("403", shown.presentation.presentationData.id)
            shown.actions.getChildAt(0).performClick()
            val notes = shadowOf(shown).nextStartedActivity
            assertEquals(listOf(SlideShowActivity::class.java.name, "403", 1), listOf(notes.component!!.className,
                notes.getStringExtra("presentationID"), notes.getIntExtra("optionExtra", 0)))
        } finally {
            server.stop(0)
        }
    }

    /** A poster track lists its posters; a row opens the poster. */
    @Test
    fun posterListsFromTheHome() {
        val (server, home) = BrickWallStart.open()
        try {
            val tracks = menu(home, "Posters")
            val electron = tap(tracks, 1)
            assertEquals(listOf("Cryo-EM grids without tears"), titles(electron))
            assertEquals(listOf("Label-free imaging of live neurons", "Calcium waves in zebrafish larvae"), titles(tap(tracks, 3)))
            (electron as SectionListActivity).list.performItemClick(null, 1, 1)
            val poster = shadowOf(electron).nextStartedActivity
            assertEquals(PosterDisplayActivity::class.java.name to "302", poster.component!!.className to poster.getStringExtra("posterId"))
        } finally {
            server.stop(0)
        }
    }

    /** The presentations menu's super-session row lists the super sessions by day; they narrow to the date checked in their filter. */
    @Test
    fun superSessionsByDayFilterByDate() = filtersByDate(0, "Super Sessions", SuperSessionBrowseByDateWithFilterActivity::class.java,
        listOf("Adaptive optics in deep tissue", "Correlative light and electron microscopy"))

    /**
     * Taps the presentations menu's row [row] ([label]), which opens [screen] listing [both]; checking 2026-05-06
     * leaves the second, and the first filter all of them again.
     */
    private fun filtersByDate(row: Int, label: String, screen: Class<out BaseRecyclerActivity>, both: List<String>) {
        val (server, home) = BrickWallStart.open()
        try {
            val presentations = menu(home, "Presentations")
            assertEquals(label, items(presentations)[row])
            val days = screen.cast(tap(presentations, row))
            assertEquals(both, titles(days))
            days.filters.check(days.filters.findViewWithTag<View>("2026-05-06").id)
            assertEquals(both.drop(1), titles(days))
            days.filters.check(days.filters.getChildAt(0).id)
            assertEquals(both, titles(days))
        } finally {
            server.stop(0)
        }
    }

    /**
     * The presentations menu's day row: the event shows sessions, so it opens the sessions by day (one row a session,
     * one section a date); they narrow to the date checked in their filter (RadioSelectionListener type 3).
     */
    @Test
    fun dayRowOpensTheSessionsByDay() = filtersByDate(1, "Browse by Day", SessionBrowseByDateWithFilterActivity::class.java,
        listOf("Imaging deep tissue", "Correlative microscopy"))

    /** The day row of an event that shows no sessions but has super sessions opens the super sessions by day. */
    @Test
    fun dayRowOpensTheSuperSessionsWithoutSessions() {
        val data = java.nio.file.Files.createTempDirectory("nosessions").toFile()
        java.io.File("stubs/server/data").copyRecursively(data)
        val event = java.io.File(data, "event.xml")
        event.writeText(event.readText().replace("<showSessions>1</showSessions>", ""))
        val (server, home) = BrickWallStart.open(data = data.toPath())
        try {
            val days = tap(menu(home, "Presentations"), 1)
            assertEquals(SuperSessionBrowseByDateWithFilterActivity::class.java, days.javaClass)
            assertEquals(listOf("Adaptive optics in deep tissue", "Correlative light and electron microscopy"), titles(days))
        } finally {
            server.stop(0)
            data.deleteRecursively()
        }
    }

    /**
     * The exhibit hall's exhibitors row lists the booths' keywords and a keyword its booths,
     * the sponsors row the sponsoring booths; a booth row opens the booth.
     */
    @Test
    fun exhibitorListsFromTheHome() {
        val (server, home) = BrickWallStart.open()
        try {
            val hall = menu(home, "Exhibit Hall")
            assertEquals(listOf("Exhibitors", "Sponsors", "Companies"), items(hall))
            val keywords = tap(hall, 0)
            assertEquals(listOf("cameras", "cryo", "grids", "objectives"), items(keywords))
            val cryo = tap(keywords, 1)
            assertEquals(listOf("C", "Cryo Works"), booths(cryo))
            assertEquals(listOf("B", "Brightfield Optics"), booths(tap(hall, 1)))
            (cryo as BoothSearchActivity).list.performItemClick(null, 1, 1)
            assertEquals("42", shadowOf(cryo).nextStartedActivity.getStringExtra(BoothDisplayActivity.EXTRA_BOOTH_ID))
        } finally {
            server.stop(0)
        }
    }

    /** The social menu lists the event's LinkedIn, photos and Instagram rows; a link row opens its page, the photos row the photos, where a taken photo is listed and pushed. */
    @Test
    fun socialMenuFromTheHome() {
        val (server, home) = BrickWallStart.open()
        try {
            val social = menu(home, "Social")
            assertEquals(listOf("LinkedIn", "Photos", "Instagram"), items(social))
            val app = shadowOf(RuntimeEnvironment.getApplication())
            social.findViewById<ListView>(R.id.menu_list).performItemClick(null, 0, 0)
            assertEquals("https://www.linkedin.example/company/microscopy-congress", app.nextStartedActivity.dataString)
            social.findViewById<ListView>(R.id.menu_list).performItemClick(null, 2, 2)
            assertEquals("https://www.instagram.example/microscopycongress", app.nextStartedActivity.dataString)
            // A taken photo is listed with its caption and pushed; its row shows it.
            val photos = tap(social, 1) as PhotoSearchActivity
            photos.findViewById<TextView>(R.id.photo_caption).text = "Poster hall at noon"
            photos.findViewById<View>(R.id.photo_take).performClick()
            val crop = shadowOf(photos).nextStartedActivityForResult
            val taken = android.net.Uri.fromFile(java.io.File.createTempFile("photo", ".jpg").apply { writeText("jpeg") })
            shadowOf(photos).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(com.canhub.cropper.CropImage.CROP_IMAGE_EXTRA_RESULT,
                com.canhub.cropper.CropImage.ActivityResult(null, taken, null, floatArrayOf(), android.graphics.Rect(), 0, android.graphics.Rect(), 1)))
            assertEquals(listOf("Poster hall at noon"), photos.photos.map { it.photoCaption })
            assertEquals("1", database.DatabaseHelper.getInstance(photos).daoFor(com.velnevio.mydefaultpname.sync.SyncData::class.java)
                .queryForEq("dataId", photos.photos.single().photoGUID).single().synced)
            photos.list.performItemClick(null, 0, 0)
            assertEquals("Poster hall at noon", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).title)
        } finally {
            server.stop(0)
        }
    }

    /** A grab-bag item opens the tiles of the event's grab-bag grid of its widget; a tile opens its menu. */
    @Test
    fun grabBagShowsItsGridsTiles() {
        val (server, home) = BrickWallStart.open()
        try {
            val item = app.actions.IndexedMenuItem(0).apply { widget = app.actions.MenuWidget("7", "Grab bag") }
            assertEquals("Grab bag", item.getTitle(home))
            item.createClickListener().onClick(home.findViewById(R.id.brickwall))
            val bag = start(shadowOf(home).nextStartedActivity)
            bag.window.decorView.findViewWithTag<View>("Social").performClick()
            assertEquals(listOf("LinkedIn", "Photos", "Instagram"), items(start(shadowOf(bag).nextStartedActivity)))
        } finally {
            server.stop(0)
        }
    }

    /** My Plan lists the meetings of the account's schedule by date; a meeting row opens the meeting. */
    @Test
    fun myPlanListsTheAccountsMeetings() {
        val (server, home) = BrickWallStart.open()
        try {
            val education = menu(home, "Education")
            val plan = tap(education, items(education).indexOf("My Plan")) as SectionListActivity
            assertEquals(listOf("Lunch with lab group"), titles(plan))
            plan.list.performItemClick(null, 1, 1)
            val meeting = start(shadowOf(plan).nextStartedActivity) as MeetingActivity
            assertEquals("Lunch with lab group", meeting.meeting!!.title)
        } finally {
            server.stop(0)
        }
    }
}
