package com.velnevio.mydefaultpname

import android.view.View
import android.widget.ListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {

    private fun rows(menu: MenuActivity): List<String> {
        val list = menu.findViewById<ListView>(R.id.menu_list)
        return (0 until list.adapter.count).map { list.adapter.getItem(it).toString() }
    }

    /** The home's People tile opens the people menu, built from the event's content; a row opens its list. */
    @Test
    fun peopleMenuFromTheHomeOpensItsLists() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("People").performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals(listOf("Speaker Bios", "App Users", "Attendees", "Congress Team"), rows(menu))
            val list = menu.findViewById<ListView>(R.id.menu_list)
            list.performItemClick(null, 2, 2)
            assertEquals(com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity::class.java.name,
                shadowOf(menu).nextStartedActivity.component!!.className)
        } finally {
            server.stop(0)
        }
    }

    /** The home's Posters tile opens the poster tracks, indexed by letter; a track opens the poster search on it. */
    @Test
    fun posterTracksFromTheHomeOpenThePosterSearch() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>("Posters").performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertEquals(listOf("E", "Electron microscopy", "L", "Live imaging"), rows(menu))
            menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, 3, 3)
            val search = shadowOf(menu).nextStartedActivity
            assertEquals(com.velnevio.mydefaultpname.posters.PosterSearchActivity::class.java.name, search.component!!.className)
            assertEquals(3, search.getIntExtra("searchOption", 0))
            assertEquals("Live imaging", search.getStringExtra("posterTrack"))
        } finally {
            server.stop(0)
        }
    }

    /** Opens the menu of the home tile [tile], taps its row [row] and gives the rows and the screen the tap started. */
    private fun tapMenuRow(tile: String, row: Int): Pair<List<String>, android.content.Intent> {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<View>(R.id.brickwall).findViewWithTag<View>(tile).performClick()
            val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, row, row.toLong())
            return rows(menu) to shadowOf(menu).nextStartedActivity
        } finally {
            server.stop(0)
        }
    }

    /** Opens the menu screen on menu [id] with the string [extras], as another screen of the program would. */
    private fun menu(id: Int, vararg extras: Pair<String, String>): MenuActivity {
        val intent = android.content.Intent(RuntimeEnvironment.getApplication(), MenuActivity::class.java).putExtra("menuId", id)
        extras.forEach { intent.putExtra(it.first, it.second) }
        return Robolectric.buildActivity(MenuActivity::class.java, intent).setup().get()
    }

    /** Taps row [row] of [menu] and gives the screen the tap started. */
    private fun tap(menu: MenuActivity, row: Int): android.content.Intent {
        menu.findViewById<ListView>(R.id.menu_list).performItemClick(null, row, row.toLong())
        return shadowOf(menu).nextStartedActivity
    }

    /**
     * Poster days (12 and 21), sessions (18) and topics (20, "&#39;" shown as an apostrophe)
     * open the poster search on options 7, 11, 8 and 10; a build-code filter keeps its posters' tracks.
     */
    @Test
    fun posterBrowseMenusOpenThePosterSearchOnTheirOption() {
        BrickWallStart.open().first.stop(0)
        fun opened(search: android.content.Intent, key: String) = search.getIntExtra("searchOption", 0) to search.getStringExtra(key)
        val days = menu(12)
        assertEquals(listOf("2026-05-04", "2026-05-05"), rows(days))
        assertEquals(7 to "2026-05-05", opened(tap(days, 1), "posterDate"))
        assertEquals(11 to "2026-05-04", opened(tap(menu(21), 0), "posterDate"))
        val sessions = menu(18)
        assertEquals(listOf("Poster Session A", "Poster Session B"), rows(sessions))
        assertEquals(8 to "Poster Session B", opened(tap(sessions, 1), "posterSession"))
        val topics = menu(20)
        assertEquals(listOf("Larvae's brains"), rows(topics))
        assertEquals(10 to "Larvae's brains", opened(tap(topics, 0), "topic"))
        val tracks = menu(11, "buildCodeFilter" to "LS")
        assertEquals(listOf("L", "Live imaging"), rows(tracks))
        assertEquals("LS", tap(tracks, 1).getStringExtra("buildCodeFilter"))
    }

    /** The Presentations tile's menu; its titles row opens the presentation search on option 0. */
    @Test
    fun presentationsMenuOpensTheTitleSearch() {
        val (rows, opened) = tapMenuRow("Presentations", 4)
        assertEquals(listOf("Super Sessions", "Browse by Day", "Browse by Course", "Browse by Track", "Presentation Titles", "Browse by Speaker",
            "Presentations with Notes", "Sessions"), rows)
        assertEquals("com.velnevio.mydefaultpname.presentations.PresentationSearchActivity", opened.component!!.className)
        assertEquals(0, opened.getIntExtra("searchOption", -1))
    }

    /**
     * The presentations menu's track row lists the stored presentations' tracks ("@@@"-joined
     * lists split, each once, indexed by letter); a track opens the presentation search on it (option 7).
     */
    @Test
    fun presentationTracksOpenThePresentationSearch() {
        val (_, opened) = tapMenuRow("Presentations", 3)
        val tracks = Robolectric.buildActivity(MenuActivity::class.java, opened).setup().get()
        assertEquals(listOf("E", "Electron microscopy", "L", "Live imaging", "P", "Plenary"), rows(tracks))
        tracks.findViewById<ListView>(R.id.menu_list).performItemClick(null, 3, 3)
        val search = shadowOf(tracks).nextStartedActivity
        assertEquals(7, search.getIntExtra("searchOption", 0))
        assertEquals("Live imaging", search.getStringExtra("trackName"))
    }

    /**
     * Courses (a tap opens option 11 with the course), any field (values split on "@@@", the
     * code filters kept; option 13 with the field and value), authors (whole display strings); a code
     * filter no presentation has leaves the tracks empty.
     */
    @Test
    fun presentationBrowseMenusReadTheStoredFields() {
        BrickWallStart.open().first.stop(0)
        val courses = menu(10)
        assertEquals(listOf("I", "Imaging Basics"), rows(courses))
        val course = tap(courses, 1)
        assertEquals(11, course.getIntExtra("searchOption", 0))
        assertEquals("Imaging Basics", course.getStringExtra("courseName"))

        val fields = menu(22, "field" to "trackName", "sortFilter" to "date")
        assertEquals(listOf("E", "Electron microscopy", "L", "Live imaging", "P", "Plenary"), rows(fields))
        val field = tap(fields, 5)
        assertEquals(listOf(13, "trackName", "Plenary", "date"), listOf(field.getIntExtra("searchOption", 0),
            field.getStringExtra("fieldName"), field.getStringExtra("fieldValue"), field.getStringExtra("sortFilter")))

        assertEquals(listOf("P", "Paul Nguyen", "S", "Samir Haddad", "Samir Haddad, Paul Nguyen"), rows(menu(23)))
        assertEquals(emptyList<String>(), rows(menu(9, "scheduleCode2" to "W@@@X")))
    }
}
