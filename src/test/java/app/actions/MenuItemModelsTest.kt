/*
 * Runs MenuItemData, IndexedMenuItem, ExhibitorOwner and ClickDispatcher items on the home
 * activity from BrickWallStart.open, checking a title, a rule property or what a click starts.
 * Each item is bound with on before use, because rules and clicks read its context, conference and
 * account. click then fires the item's listener and returns the intent Robolectric recorded, or
 * null. The account object from EventScribeApplication is shared and changed in place: its role is
 * set to "7" and then "Attendee", and its lead JSON is set before the calls that read it. Both
 * tests stop the server in their finally block.
 */
package app.actions

import android.app.Activity
import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import app.fingerprint.AccountFingerprints
import app.menu.MenuActionListener
import contacts.PresenterContact
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The menu item models (MenuItemData, IndexedMenuItem): their rules and clicks, on the home the program opens. */
@RunWith(RobolectricTestRunner::class)
class MenuItemModelsTest {
    /**
     * The Robolectric application, used for the database lookup and for granting contact
     * permissions.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Gives the item the home as its context, plus the current conference and account. It returns
     * the same item, so the binding chains before apply or a click.
     */
    private fun <T : MenuItem2> T.on(home: Activity): T = apply {
        context = home
        conference = EventScribeApplication.getConference()
        account = EventScribeApplication.getAccountDetails()
    }

    /**
     * nextStartedActivity pops the oldest recorded intent, so a click that starts nothing returns
     * null as long as earlier intents were already taken.
     */
    private fun click(home: Activity, item: MenuItem2): Intent? {
        item.createClickListener().onClick(View(home))
        return shadowOf(home).nextStartedActivity
    }

    /**
     * Gives the short class name of the target, e.g. "ExhibitorMapActivity", or null when there is
     * no intent or no component.
     */
    private fun screen(intent: Intent?) = intent?.component?.className?.substringAfterLast('.')

    /**
     * Parses a SecondaryMenuButton from JSON with Gson; fields missing from the JSON, as in "{}",
     * are not set by Gson.
     */
    private fun button(json: String) = Gson().fromJson(json, SecondaryMenuButton::class.java)

    @Test
    fun menuItemsFollowTheirRulesAndOpenTheirScreens() {
        val (server, home) = BrickWallStart.open()
        try {
            // Only id, harvPID and title are set, so any rule that needs other presentation data
            // finds it unset.
            val pres = Presentation(PresentationData().apply { id = "401"; harvPID = "401"; title = "Keynote: Seeing the unseen" },
                EventScribeApplication.getConference())
            // Needs at least one booth in the database after open; first() throws on an empty
            // result.
            val booth = DatabaseHelper.getInstance(app).daoFor(BoothData::class.java).queryForAll().first()
            // Disabled and hidden rules per type.
            assertTrue(MenuItemData(22).on(home).isDisabled)
            // The same item 22 becomes enabled once a contact is set, so the contact decides its
            // disabled rule.
            assertFalse(MenuItemData(22).on(home).apply { contact = PresenterContact("A", "a@x.example") }.isDisabled)
            assertTrue(MenuItemData(25).on(home).isDisabled)
            assertTrue(MenuItemData(5).on(home).apply { presentation = pres }.isDisabled)
            assertTrue(IndexedMenuItem(2).on(home).isHidden)
            // Setting a twitterUrl is what makes item 2 visible.
            assertFalse(IndexedMenuItem(2).on(home).apply { twitterUrl = "https://x.example/ev" }.isHidden)
            EventScribeApplication.getAccountDetails().role = "7"
            assertTrue(IndexedMenuItem(20).on(home).isHidden)
            // The role is changed before the items below read the account.
            EventScribeApplication.getAccountDetails().role = "Attendee"
            assertEquals(home.getString(R.string.exhibitor_floorplan), MenuItemData(27).getTitle(home))

            // The floor plan opens the exhibitor map on its map fragment.
            val map = click(home, MenuItemData(27).on(home))!!
            assertEquals("ExhibitorMapActivity", screen(map))
            assertTrue(map.hasExtra("OPENFRAGMENTEXTRA"))
            // A grab bag widget opens its grab bag.
            val bag = click(home, IndexedMenuItem(0).on(home).apply { widget = MenuWidget("88", "Goodies") })!!
            assertEquals("GrabBagActivity" to "88", screen(bag) to bag.getStringExtra("grabBagWidgetIdExtra"))
            // "All tasks" and "share" without a contact hand their codes to the screen.
            val actions = ArrayList<String>()
            click(home, MenuItemData(3).on(home).apply { actionListener = MenuActionListener { actions += it } })
            click(home, MenuItemData(28).on(home).apply { actionListener = MenuActionListener { actions += it } })
            // Order matters: item 3 is clicked first, so "75" comes before "37".
            assertEquals(listOf("75", "37"), actions)
            // Asking the exhibitor's contact writes to it with the attendee's name.
            val mail = click(home, MenuItemData(4).on(home).apply { contact = PresenterContact("Ravi", "ravi@brightfield.example") })!!
            // The mail intent is carried inside the started intent as EXTRA_INTENT, so its extras
            // are read from that inner intent.
            val sent = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("ravi@brightfield.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
            assertTrue(sent.getCharSequenceExtra(Intent.EXTRA_TEXT).toString()
                .contains(EventScribeApplication.getAccountDetails().accountFirstName))
            assertNull(click(home, MenuItemData(23).on(home)))
            // With the contacts permissions, "add contact" fills the phone's new-contact form.
            shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_CONTACTS, android.Manifest.permission.READ_CONTACTS)
            // The permissions are granted beforehand so that this click can start the new-contact
            // form.
            val add = click(home, MenuItemData(1).on(home).apply { presenterContact = PresenterContact("Ravi Okafor", "ravi@brightfield.example") })!!
            assertEquals(android.provider.ContactsContract.Intents.Insert.ACTION to "Ravi Okafor",
                add.action to add.getStringExtra(android.provider.ContactsContract.Intents.Insert.NAME))
            // Feed search.
            assertEquals("FeedSearchActivity", screen(click(home, MenuItemData(6).on(home))))
            // A presentation without check-in refuses the attendee scan.
            assertNull(click(home, MenuItemData(5).on(home).apply { presentation = pres }))
            // No screen starts; the refusal appears only as this toast text.
            assertEquals("Attendee check in scan not allowed", ShadowToast.getTextOfLatestToast())

            // The messages item opens the messages, an unlisted index the menu.
            assertEquals("MessageSearchActivity", screen(click(home, MenuItemData(11).on(home))))
            // Index 99 checks the fallback for an index with no screen of its own.
            assertEquals("MenuActivity", screen(click(home, IndexedMenuItem(99).on(home))))
            // The bookmark star flips its bookmark and redraws in the new state.
            var starred = false
            // A fake BookmarkItem keeps its state in starred, so the test can see toggleBookmark
            // run.
            val star = MenuItemData(10).on(home).apply { bookmarkItem = object : BookmarkItem {
                override fun isBookmarked() = starred
                override fun isBlueStyle() = false
                override fun toggleBookmark() { starred = !starred }
            } }
            val starView = View(home)
            star.createClickListener()!!.onClick(starView)
            // One click flips starred from false to true and marks the view selected; the view's
            // description then names the yellow star.
            assertTrue(starred && starView.isSelected)
            assertEquals(home.getString(R.string.star_yellow_button), starView.contentDescription)
            // The audience response page of a presentation carries its encoded id and the account's fingerprint.
            val ars = click(home, MenuItemData(7).on(home).apply { presentation = pres })!!
            val arsUrl = ars.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL)!!
            // (The event's ARS address is the page "<server>/app/ars/index.asp?".)
            assertEquals(EventScribeApplication.getConference().config.arsUrl + "efp=" + android.util.Base64.encodeToString("401".toByteArray(),
                android.util.Base64.NO_WRAP) + "&afp=" + AccountFingerprints.getAccountFingerPrint(EventScribeApplication.getAccountDetails()), arsUrl)
            // The lead key page: the screen's listener takes it, else the key URL with the encoded lead.
            actions.clear()
            ClickDispatcher(PresentationDataCompanion(home, "https://key.example/?k=", MenuActionListener { actions += it },
                EventScribeApplication.getAccountDetails()), 8).onClick(View(home))
            // With a listener present, the click hands "121" to that listener.
            assertEquals(listOf("121"), actions)
            val lead = EventScribeApplication.getAccountDetails().apply { setLeadJSON("""{"leadInfo":{"leadId":"77","leadEmail":"ada@x.example"}}""") }
            ClickDispatcher(PresentationDataCompanion(home, "https://key.example/?k=", null, lead), 8).onClick(View(home))
            // The lead string is "3101|77|" plus the email. Here that is 21 bytes, giving 28
            // Base64 characters, which is below the 76 at which DEFAULT breaks lines. So DEFAULT
            // with its trailing newline trimmed equals a single line.
            assertEquals("https://key.example/?k=" + android.util.Base64.encodeToString("3101|77|ada@x.example".toByteArray(), android.util.Base64.DEFAULT).trim(),
                shadowOf(home).nextStartedActivity.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL))
            // A longer email keeps the encoded lead on one line of the url.
            lead.setLeadJSON("""{"leadInfo":{"leadId":"77","leadEmail":"adelaide.lindqvist-hansen@microscopy-core-facility.example"}}""")
            ClickDispatcher(PresentationDataCompanion(home, "https://key.example/?k=", null, lead), 8).onClick(View(home))
            // This lead is 66 bytes, or 88 Base64 characters, which is past DEFAULT's 76-character
            // line length. The expected value therefore uses NO_WRAP; a DEFAULT encoding would put
            // a line break inside the url.
            assertEquals("https://key.example/?k=" + android.util.Base64.encodeToString("3101|77|adelaide.lindqvist-hansen@microscopy-core-facility.example".toByteArray(),
                android.util.Base64.NO_WRAP), shadowOf(home).nextStartedActivity.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL))

            // A website button opens its link; with none the booth's website, else a message.
            val site = click(home, IndexedMenuItem(20).on(home).apply { secondaryButton = button("""{"webLink":"https://lab.example/","externalLink":true}""") })!!
            assertEquals("https://lab.example/", site.dataString)
            // this.booth is the item's booth; it is set to the local booth after that booth's
            // companyWebsite is changed in memory.
            val boothSite = click(home, IndexedMenuItem(20).on(home).apply { this.booth = booth.apply { companyWebsite = "https://booth.example" } })!!
            assertEquals("https://booth.example", boothSite.dataString)
            // A fresh item has neither a button nor a booth, so nothing starts and the no-website
            // toast shows.
            assertNull(click(home, IndexedMenuItem(20).on(home)))
            assertEquals(home.getString(R.string.no_website_available), ShadowToast.getTextOfLatestToast())
            val link = click(home, ExhibitorOwner(ExhibitorOwner.LINK).on(home).apply { secondaryButton = button("""{"webLink":"https://link.example/"}""") })!!
            assertEquals(Intent.ACTION_VIEW to "https://link.example/", link.action to link.dataString)
            // The live stream needs a button and the presentation's stream.
            assertNull(click(home, IndexedMenuItem(16).on(home).apply { presentation = pres; secondaryButton = button("{}") }))
        } finally {
            // Stops the server even when an assertion above fails.
            server.stop(0)
        }
    }

    @Test
    fun sharingAFileAttachesItAsAContentUri() {
        val (server, home) = BrickWallStart.open()
        try {
            // With a contact and a ShareData holding a file in the cache directory, item 28 starts
            // a mail intent rather than handing "37" to a listener as the contact-less case did.
            val mail = click(home, MenuItemData(28).on(home).apply {
                contact = PresenterContact("Ravi", "ravi@brightfield.example")
                share = ShareData(arrayOf("ravi@brightfield.example"), "Slides", "", java.io.File(home.cacheDir, "slides.pdf"))
            })!!
            // The file travels as EXTRA_STREAM on the inner intent carried by EXTRA_INTENT.
            val stream = mail.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!
            // A file:// uri leaving the app throws FileUriExposedException from Android 7 on.
            assertEquals("content", stream.scheme)
        } finally {
            server.stop(0)
        }
    }
}
