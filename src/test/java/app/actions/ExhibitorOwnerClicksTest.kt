/*
 * Clicks ExhibitorOwner menu items of many kinds on the home activity that BrickWallStart.open
 * returns. Each test inspects the intent started next and the latest toast. item fills every menu
 * item with the app's current conference and account, and click returns the next started activity
 * or null. The tests change the account's role, the granted permissions and the telephony feature
 * between clicks. Each test stops the server in finally.
 */
package app.actions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.home.BrickWallStart
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.presenters.PresenterData
import contacts.PresenterContact
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The booth/presenter/contact menu items (ExhibitorOwner) clicked on the home the program opens. */
@RunWith(RobolectricTestRunner::class)
class ExhibitorOwnerClicksTest {
    /**
     * The application is used for database access and to shadow permissions and the package
     * manager.
     */
    private val app = RuntimeEnvironment.getApplication()

    private fun item(home: Activity, kind: Int) = ExhibitorOwner(kind).apply {
        context = home
        conference = EventScribeApplication.getConference()
        account = EventScribeApplication.getAccountDetails()
    }

    private fun click(home: Activity, item: ExhibitorOwner): Intent? {
        // A fresh View on the home stands as the clicked view.
        item.createClickListener().onClick(View(home))
        // Reading the next started activity removes it from the queue. Null means the click
        // started nothing.
        return shadowOf(home).nextStartedActivity
    }

    /** The stand-in's keynote as the schedule stores it (the event download keeps sessions, not presentations). */
    private fun presentation() = Presentation(PresentationData().apply {
        // Fields are set in the order and values the keynote carries: ids "401", event "3101".
        id = "401"; harvPID = "401"; appEventID = "3101"; title = "Keynote: Seeing the unseen"
    }, EventScribeApplication.getConference())

    /**
     * The simple class name of the target screen, such as "SlideShowActivity". It is null when
     * there is no intent, or when the intent names no component.
     */
    private fun screen(intent: Intent?) = intent?.component?.className?.substringAfterLast('.')

    @Test
    fun notesSurveySummaryAndSpeakerReadyOpenTheirScreens() {
        val (server, home) = BrickWallStart.open()
        try {
            // A presentation's notes are its slide show in note mode; a booth's, the booth note screen.
            val pres = presentation()
            // Presentation notes open the slide show with that presentation's id and optionExtra
            // 1.
            val notes = click(home, item(home, ExhibitorOwner.NOTES).apply { presentation = pres })!!
            assertEquals("SlideShowActivity" to pres.id, screen(notes) to notes.getStringExtra("presentationID"))
            assertEquals(1, notes.getIntExtra("optionExtra", 0))
            // Takes the first booth stored for the event.
            val booth = DatabaseHelper.getInstance(app).daoFor(BoothData::class.java).queryForAll().first()
            val boothNotes = click(home, item(home, ExhibitorOwner.BOOTH_NOTES).apply { this.booth = booth })!!
            assertEquals("ExhibitorNoteTakingActivity", screen(boothNotes))
            assertEquals(booth.boothID, (boothNotes.getSerializableExtra("boothExtra") as BoothData).boothID)
            // A notes item with neither presentation nor booth starts nothing.
            assertNull(click(home, item(home, ExhibitorOwner.NOTES)))

            // The survey opens only for a presentation with a survey id.
            assertNull(click(home, item(home, ExhibitorOwner.SURVEY).apply { presentation = pres }))
            // Without a survey id, the survey item starts nothing and shows this toast.
            assertEquals("Survey is unavailable for this presentation.", ShadowToast.getTextOfLatestToast())
            // The survey id is set on the same presentation data, so the next survey item opens.
            pres.presentationData.sid = "77"
            val survey = click(home, item(home, ExhibitorOwner.SURVEY).apply { presentation = pres })!!
            assertEquals("QuestionDisplayActivity", screen(survey))
            assertEquals(pres.id, (survey.getSerializableExtra("presentation") as PresentationData).id)

            // The notes summary page carries the account's key, event and client as they are.
            val account = EventScribeApplication.getAccountDetails()
            val summary = click(home, item(home, ExhibitorOwner.SUMMARY_NOTES))!!
            // The URL carries the account's key, event and client exactly as stored.
            assertEquals("https://www.eventapp.example/app/notes/summarylauncher.asp?AccountKey=${account.accountKey}" +
                "&AccountEventID=${account.accountEventID}&AccountClientID=${account.accountClientID}", summary.dataString)

            // The speaker-ready scan is for the configured roles ("Speaker"); role 7 and others are told why not.
            val presenter = Presenter(DatabaseHelper.getInstance(app).daoFor(PresenterData::class.java).queryForEq("presenterID", "501").single(),
                EventScribeApplication.getConference())
            // The scan item belongs to presenter "501" and is clicked under three roles in turn.
            val qr = item(home, ExhibitorOwner.SPEAKER_READY_QR).apply { this.presenter = presenter }
            // Under the account's starting role, no scanner opens and the
            // feature_unavailable_for_person toast shows.
            assertNull(click(home, qr))
            assertEquals(home.getString(com.velnevio.microscopy.R.string.feature_unavailable_for_person), ShadowToast.getTextOfLatestToast())
            // Role "7" is refused with a different message, action_unavailable_for_roll.
            account.role = "7"
            assertNull(click(home, qr))
            assertEquals(home.getString(com.velnevio.microscopy.R.string.action_unavailable_for_roll), ShadowToast.getTextOfLatestToast())
            account.role = "Speaker"
            // The role is "Speaker" from here, and the camera is granted for both scanners that
            // follow.
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val scanner = click(home, qr)!!
            // The scanner opens for presenter "501".
            assertEquals("SimpleScannerActivity" to "501", screen(scanner) to scanner.getStringExtra("presenterId"))
            // The account check-in scan, with the camera allowed, checks in the account under the event's rule.
            val checkIn = click(home, item(home, ExhibitorOwner.CHECK_IN))!!
            // The check-in scanner receives the account's id.
            assertEquals("CheckInScannerActivity" to account.accountID, screen(checkIn) to checkIn.getStringExtra("accountId"))
        } finally {
            // Stops the server with no delay.
            server.stop(0)
        }
    }

    @Test
    fun dialingNeedsTelephonyANumberAndARoleOtherThan7() {
        val (server, home) = BrickWallStart.open()
        try {
            // Two numbers, so the asserts can tell which one each item dials.
            val contact = PresenterContact("Ravi Okafor", "ravi@brightfield.example").apply { phone = "+1 555 0100"; cellPhone = "+1 555 0199" }
            val call = item(home, ExhibitorOwner.CALL).apply { this.contact = contact }
            // A device without telephony ignores the click.
            assertNull(click(home, call))
            assertNull(ShadowToast.getTextOfLatestToast())
            // Telephony is turned on for the remaining clicks.
            shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true)
            val dial = click(home, call)!!
            // A plain call dials the contact's phone, not the cell phone.
            assertEquals(Intent.ACTION_DIAL to "tel:+1 555 0100", dial.action to dial.dataString)

            // The presenter's cell phone is given to the speaker-phone roles (the attendee here); the contact's without a presenter.
            val presenter = Presenter(DatabaseHelper.getInstance(app).daoFor(PresenterData::class.java).queryForEq("presenterID", "501").single(),
                EventScribeApplication.getConference())
            val callPresenter = item(home, ExhibitorOwner.CALL_PRESENTER).apply { this.presenter = presenter; this.contact = contact }
            // With a presenter, the presenter's cell number is dialled rather than the contact's.
            assertEquals("tel:+961 3 000 501", click(home, callPresenter)!!.dataString)
            // With no presenter, the contact's cell phone is dialled.
            assertEquals("tel:+1 555 0199", click(home, item(home, ExhibitorOwner.CALL_PRESENTER).apply { this.contact = contact })!!.dataString)

            // Role 7 never gets a number.
            EventScribeApplication.getAccountDetails().role = "7"
            // Under role "7", even a device with telephony gets no dial intent, only the
            // no_phone_to_call toast.
            assertNull(click(home, call))
            assertEquals(home.getString(com.velnevio.microscopy.R.string.no_phone_to_call), ShadowToast.getTextOfLatestToast())
        } finally {
            // Stops the server even when an assertion fails.
            server.stop(0)
        }
    }
}
