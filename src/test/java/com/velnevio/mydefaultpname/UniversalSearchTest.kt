package com.velnevio.mydefaultpname

import android.widget.EditText
import android.widget.ExpandableListView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.home.BrickWallStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class UniversalSearchTest {

    /** Types [text] into [search] and gives its result groups, each as "title: [names]". */
    private fun results(search: UniversalSearchActivity, text: String): List<String> {
        val results = search.findViewById<ExpandableListView>(R.id.search_results)
        // Typing is judged finished when the list gets a new adapter object, so the old one is
        // kept for an identity check.
        val before = results.expandableListAdapter
        search.findViewById<EditText>(R.id.search_box).setText(text)
        val end = System.currentTimeMillis() + 20_000
        // If nothing changes within 20 s, the loop ends anyway and the old adapter's groups are
        // returned.
        while (results.expandableListAdapter === before && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val adapter = results.expandableListAdapter
        // For example, a presentations group with one child becomes "Presentations: [Adaptive
        // optics in deep tissue]", since a List prints in brackets.
        return (0 until adapter.groupCount).map {
            (adapter.getGroup(it) as sections.SectionHeader).title + ": " +
                (0 until adapter.getChildrenCount(it)).map { c -> name(adapter.getChild(it, c)) }
        }
    }

    /**
     * Kinds without a case here are named by their class, which is why the app-user group reads
     * "[AppUser]"; a null child fails on !!.
     */
    private fun name(item: Any?): String = when (item) {
        is com.velnevio.mydefaultpname.booths.BoothData -> item.getCompanyDisplayName(false)
        is com.velnevio.mydefaultpname.presentations.PresentationData -> item.title.orEmpty()
        is com.velnevio.mydefaultpname.presenters.PresenterData -> item.fulln2
        is com.velnevio.mydefaultpname.team_members.TeamMember -> "${item.firstName} ${item.lastName}"
        is com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity -> "${item.fn} ${item.ln}"
        else -> item!!.javaClass.simpleName
    }

    /** The home's search tile opens the universal search, which finds the stored items grouped by kind. */
    @Test
    fun searchFromTheHomeFindsStoredItemsByKind() {
        val (server, home) = BrickWallStart.open()
        try {
            home.findViewById<android.view.View>(R.id.brickwall).findViewWithTag<android.view.View>("Search").performClick()
            val intent = shadowOf(home).nextStartedActivity
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, intent).setup().get()
            // The expected list fixes both the groups present and their order.
            assertEquals(listOf("Presentations: [Adaptive optics in deep tissue]", "Exhibit Hall: [Brightfield Optics]",
                "App Users: [AppUser]"), results(search, "optics"))
        } finally {
            server.stop(0)
        }
    }

    /** Opens the universal search from the home (the stand-in stopped: the search reads the stored content). */
    private fun openSearch(): UniversalSearchActivity {
        val (server, home) = BrickWallStart.open()
        // The server is stopped before the tile is tapped.
        server.stop(0)
        home.findViewById<android.view.View>(R.id.brickwall).findViewWithTag<android.view.View>("Search").performClick()
        return Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
    }

    /**
     * The filter button shows the kind switch; a kind reruns the search on that kind only
     * (exhibitors, then presentations), and text matching nothing shows no group.
     */
    @Test
    fun filterKeepsOneKindOfResults() {
        val search = openSearch()
        // An unfiltered search runs before the filter button is tapped.
        results(search, "optics")
        search.findViewById<android.view.View>(R.id.universal_search_filter).performClick()
        assertEquals(android.view.View.VISIBLE,
            search.findViewById<android.view.View>(R.id.universal_search_filter_radio_switch_background).visibility)
        val kinds = search.findViewById<android.widget.RadioGroup>(R.id.footer_filter_group)
        kinds.findViewWithTag<android.widget.RadioButton>("Exhibitors").performClick()
        // The same text is searched again after each kind is chosen.
        assertEquals(listOf("Exhibit Hall: [Brightfield Optics]"), results(search, "optics"))
        kinds.findViewWithTag<android.widget.RadioButton>("Presentation").performClick()
        assertEquals(listOf("Presentations: [Adaptive optics in deep tissue]"), results(search, "optics"))
        // A text that matches nothing leaves zero groups, so the list is empty rather than holding
        // empty groups.
        assertEquals(emptyList<String>(), results(search, "zzz"))
    }

    /** Presentations found are listed on-demand first, the rest by start time (the search on an author). */
    @Test
    fun presentationsListOnDemandFirstThenByStart() {
        val search = openSearch()
        // Only the first group is checked, and it is expected to be presentations.
        val groups = results(search, "Haddad")
        assertEquals("Presentations: [Phase imaging recap, Keynote: Seeing the unseen, Correlative light and electron microscopy]",
            groups.first())
    }

    /**
     * Team members match the text in any case in their position or organization, and a
     * phone number with its spaces taken out.
     */
    @Test
    fun teamMembersMatchTheirFieldsInAnyCase() {
        val search = openSearch()
        // Mixed-case text still matches, which shows the match ignores case.
        assertEquals(listOf("Team Members: [Felix Arden]"), results(search, "av LEAD"))
        assertEquals(listOf("Team Members: [Felix Arden, Nora Quist]"), results(search, "CONGRESS office"))
        // The typed number has no spaces but matches.
        assertEquals(listOf("Team Members: [Felix Arden]"), results(search, "(555)010-33"))
    }

    /**
     * The first row of each section opens its item's screen, with the item's key; the speaker
     * and poster-presenter sections carry the event's labels 1 and 2. The poster presenter's and the
     * document's screens show their item.
     */
    @Test
    fun rowsOpenTheirItemScreens() {
        val search = openSearch()
        val intents = LinkedHashMap<String, android.content.Intent?>()
        // "a" is searched to fill each section with at least one row, which the loop below needs
        // for child 0.
        results(search, "a")
        val list = search.findViewById<ExpandableListView>(R.id.search_results)
        for (g in 0 until list.expandableListAdapter.groupCount) {
            list.expandGroup(g)
            // The click uses a null view and the flat position of each group's first child, which
            // is valid only after the group is expanded.
            list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, 0)), 0)
            // nextStartedActivity takes the intent off the queue, so each group records only the
            // start its own click caused, or null when there was none.
            intents[(list.expandableListAdapter.getGroup(g) as sections.SectionHeader).title] = shadowOf(search).nextStartedActivity
        }
        // Each entry is the simple class name followed by the extras' key list; a null extras
        // bundle prints as "null", as in "Activity Feed: FeedSearchActivitynull".
        assertEquals(listOf("Presentations: PresentationDisplayActivity[presentationID]", "Exhibit Hall: BoothDisplayActivity[boothID]",
            "Posters: PosterDisplayActivity[posterId]", "Speakers: PresenterDetailsActivity[presenterId]",
            "Poster Presenters: PosterSpeakerDetailsActivity[presenterId]", "App Users: AppUserDetailsActivity[appUser]",
            "Attendees: AttendeeDetailsActivity[attendee]", "Who's Who: WhoDetailsActivity[whoId]",
            "Documents: DocumentDisplayActivity[document]", "Team Members: TeamMemberDetailsActivity[teamMember]",
            "Activity Feed: FeedSearchActivitynull", "Exhibitor Booth Staff: ExhibitorStaffDisplayActivity[boothstaffid]"),
            intents.map { (title, intent) -> title + ": " + intent?.component?.className?.substringAfterLast('.') + intent?.extras?.keySet()?.toList() })
        // Builds the recorded screen from its intent and returns its visible texts; it fails on a
        // null intent.
        fun shown(intent: android.content.Intent?): List<String> {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent!!.component!!.className) as Class<android.app.Activity>
            return ProgramStart.visibleTexts(Robolectric.buildActivity(type, intent).setup().get().window.decorView)
        }
        assertTrue(shown(intents["Poster Presenters"]).contains("Jonas Berg"))
        // The document's title, type and description are expected as one text joined by line
        // breaks.
        assertTrue(shown(intents["Documents"]).contains("Final programme\nProgramme\nThe full congress programme."))
    }

    /** For an exhibitor with lead access, the leads group lists only the stored leads that match the text. */
    @Test
    fun leadsMatchTheSearchText() {
        // Opens the home with another account's credentials.
        val (server, home) = BrickWallStart.open("ravi.okafor", "booth41")
        try {
            // The device id is set before the lead list is opened from the menu.
            android.provider.Settings.Secure.putString(home.contentResolver, "android_id", "a1b2c3d4e5f60718")
            com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.openFromMenu()
            home.findViewById<android.view.View>(R.id.brickwall).findViewWithTag<android.view.View>("Search").performClick()
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            // Other groups are filtered out, so only the leads group is compared.
            assertEquals(listOf("Leads: [Mei Tanaka]"), results(search, "tanaka").filter { it.startsWith("Leads") })
        } finally {
            server.stop(0)
        }
    }

    /** For an event without presentations, the search still lists what it finds. */
    @Test
    fun eventWithoutPresentationsFindsItsItems() {
        // A temporary copy of the server data lets this test change the event without touching the
        // shared files.
        val data = java.nio.file.Files.createTempDirectory("nopres").toFile()
        java.io.File("stubs/server/data").copyRecursively(data)
        val event = java.io.File(data, "event.xml")
        // Only the exact text "<hasPresentations>1<" is replaced; if the file lacks it, the event
        // is left unchanged.
        event.writeText(event.readText().replace("<hasPresentations>1<", "<hasPresentations>0<"))
        val (server, home) = BrickWallStart.open(data = data.toPath())
        try {
            home.findViewById<android.view.View>(R.id.brickwall).findViewWithTag<android.view.View>("Search").performClick()
            val search = Robolectric.buildActivity(UniversalSearchActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            assertTrue(results(search, "optics").contains("Exhibit Hall: [Brightfield Optics]"))
        } finally {
            server.stop(0)
            // The copy is deleted after the server is stopped, even if the test fails.
            data.deleteRecursively()
        }
    }
}
