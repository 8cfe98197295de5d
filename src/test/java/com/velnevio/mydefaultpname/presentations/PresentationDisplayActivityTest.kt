/*
 * Robolectric tests of PresentationDisplayActivity. Each test reaches a presentation either by
 * walking from the home screen (BrickWallStart.open, then ProgramStart.tapThrough) or by building
 * the activity from an intent with a presentationID extra after seeding a PresentationData row.
 * Action buttons are found by the MenuItem2 tag on each child of screen.actions, then clicked, and
 * the intent they start is checked. Downloads, survey pushes, dialogs and toasts finish in the
 * background, so the tests poll: each loop idles the main looper every 50 ms until its condition
 * holds or 20 seconds pass. Survey answers are read back from the lines recorded in
 * ProgramStart.pushes.
 */
package com.velnevio.mydefaultpname.presentations

import android.content.Intent
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ProgramStart
import database.DatabaseHelper
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.io.File

/** Opening a presentation downloads that presentation's slides (versioned slides sync) and keeps them on the device. */
@RunWith(RobolectricTestRunner::class)
class PresentationDisplayActivityTest {

    /** The action button of [screen] whose item [which] picks, or null when the screen shows none. */
    private fun action(screen: PresentationDisplayActivity, which: (app.actions.MenuItem2) -> Boolean): android.view.View? =
        (0 until screen.actions.childCount).map(screen.actions::getChildAt).firstOrNull { which(it.tag as app.actions.MenuItem2) }

    /**
     * The !! makes the test fail with a NullPointerException when no button matches. Robolectric's
     * nextStartedActivity takes the intent off the queue of started activities and returns null
     * when the click started none.
     */
    private fun tap(screen: PresentationDisplayActivity, which: (app.actions.MenuItem2) -> Boolean): Intent? {
        action(screen, which)!!.performClick()
        return org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
    }

    /**
     * From the home, the keynote (401) opens its evaluation link filled
     * for it and the account, its audience response page (which the stand-in answers) and its survey, whose two questions,
     * answered and submitted, reach the stand-in; the live-imaging
     * talk (402), which has no evaluation or survey, opens its live stream, and, allowing check-in, the scan (behind
     * the lead licence) and the account check-in scanner.
     */
    @Test
    fun presentationActionsOpenTheirTargets() {
        // open returns the running server and the home activity as a pair, which is destructured
        // here.
        val (server, home) = com.velnevio.mydefaultpname.home.BrickWallStart.open()
        try {
            val account = EventScribeApplication.getAccountDetails()
            // The tapThrough arguments pick a row in the presentation listing, and the next
            // assertion confirms that the row is presentation 401.
            val keynote = ProgramStart.tapThrough(home, "Presentations", 3, 5, 1) as PresentationDisplayActivity
            assertEquals("401", keynote.presentation.id)
            // The action with MenuItemData menuType 18 opens an ACTION_VIEW intent whose URL
            // carries the presentation ID and the signed-in account's ID.
            val evaluation = tap(keynote) { it is app.actions.MenuItemData && it.menuType == 18 }!!
            assertEquals(Intent.ACTION_VIEW to "https://evaluations.microscopy-congress.example/session?pres=401&account=${account.accountID}",
                evaluation.action to evaluation.dataString)
            // The audience response link arrives as the EXTRA_URL of a webview intent. Its afp
            // parameter is the AccountFingerprints fingerprint of the account.
            val ars = tap(keynote) { it is app.actions.MenuItemData && it.menuType == 7 }!!.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL)!!
            assertEquals("https://www.conference-app.example/app/ars/index.asp?efp=NDAx&afp=" +
                app.fingerprint.AccountFingerprints.getAccountFingerPrint(account), ars)
            // The link is passed through ServerRedirect.redirect before it is fetched, and the
            // page that comes back must be the keynote's page.
            val page = java.net.URL(com.velnevio.mydefaultpname.ServerRedirect.redirect(ars)).readText()
            assertTrue(page, page.contains("<h1>Keynote: Seeing the unseen</h1>"))
            // The survey action is an ExhibitorOwner of kind SURVEY. Its intent targets
            // QuestionDisplayActivity and carries the presentation as a serializable extra whose
            // sid is "31".
            val survey = tap(keynote) { it is app.actions.ExhibitorOwner && it.kind == app.actions.ExhibitorOwner.SURVEY }!!
            assertEquals("QuestionDisplayActivity" to "31", survey.component!!.shortClassName.substringAfterLast('.') to
                (survey.getSerializableExtra("presentation") as PresentationData).sid)
            // The survey intent is replayed into a QuestionDisplayActivity that Robolectric builds
            // and runs through setup.
            val questions = Robolectric.buildActivity(com.velnevio.mydefaultpname.surveys.questions.QuestionDisplayActivity::class.java, survey).setup().get()
            val list = questions.findViewById<android.view.ViewGroup>(com.velnevio.microscopy.R.id.survey_questions)
            // visibleTexts flattens the list into the first question, its five rating choices and
            // the second question.
            assertEquals(listOf("How useful was the keynote?", "1", "2", "3", "4", "5", "Any comments?"), ProgramStart.visibleTexts(list))
            (list.getChildAt(1) as android.view.ViewGroup).getChildAt(3).performClick()
            (list.getChildAt(3) as android.widget.EditText).setText("More live demos")
            // Before this click, the fourth child of the rating row was clicked (the answer
            // expected as "4") and the text field was given the comment.
            questions.findViewById<android.view.View>(com.velnevio.microscopy.R.id.survey_submit).performClick()
            // answers rereads the whole pushes file on each call, so the loop below sees new lines
            // as they arrive.
            val answers = {
                java.nio.file.Files.readAllLines(ProgramStart.pushes).map { line -> line.split("&").associate {
                    // For a pair without "=", substringBefore and substringAfter both return the
                    // whole pair. For a value containing more "=" signs, everything after the
                    // first one is kept.
                    it.substringBefore("=") to java.net.URLDecoder.decode(it.substringAfter("="), "UTF-8") } }
                    .filter { it["_path"].equals("/app/surveys/surveyPushWithImage2014-01.asp", ignoreCase = true) }
            }
            val sent = System.currentTimeMillis() + 20_000
            // Both questions are pushed separately, so the loop waits until two matching lines
            // exist or the deadline passes.
            while (answers().size < 2 && System.currentTimeMillis() < sent) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            // Compared as a set, so the order of the two pushes does not matter: question 1
            // carries "4" and question 2 the typed text.
            assertEquals(setOf(listOf(account.accountID, "31", "401", "1", "4"), listOf(account.accountID, "31", "401", "2", "More live demos")),
                answers().map { listOf(it["AccountID"], it["SurveyID"], it["PresentationID"], it["QuestionID"], it["QuestionResponse"]) }.toSet())
            // The keynote shows neither the IndexedMenuItem 16 action nor a CHECK_IN action.
            assertNull(action(keynote) { it is app.actions.IndexedMenuItem && it.index == 16 })
            assertNull(action(keynote) { it is app.actions.ExhibitorOwner && it.kind == app.actions.ExhibitorOwner.CHECK_IN })

            // A configured ARS url with a percent-encoded character stays as it is in the link.
            val ars2 = "https://www.conference-app.example/app/ars/index.asp?event=Microscopy%20Congress&"
            // updateRaw has no WHERE clause, so it sets arsUrl on every ConfigInfo row.
            DatabaseHelper.getInstance(home).daoFor(com.velnevio.mydefaultpname.config.ConfigInfo::class.java).updateRaw("UPDATE ConfigInfo SET arsUrl = ?", ars2)
            EventScribeApplication.clearSession()
            val live = ProgramStart.tapThrough(home, "Presentations", 3, 3, 1) as PresentationDisplayActivity
            assertEquals("402", live.presentation.id)
            // The configured URL already ends in "&", so efp and afp are appended straight after
            // it, and its "%20" must stay encoded rather than be decoded or encoded again.
            assertEquals(ars2 + "efp=NDAy&afp=" + app.fingerprint.AccountFingerprints.getAccountFingerPrint(account),
                tap(live) { it is app.actions.MenuItemData && it.menuType == 7 }!!.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL))
            // Presentation 402 has neither the evaluation action nor the survey action.
            assertNull(action(live) { it is app.actions.MenuItemData && it.menuType == 18 })
            assertNull(action(live) { it is app.actions.ExhibitorOwner && it.kind == app.actions.ExhibitorOwner.SURVEY })
            // The IndexedMenuItem with index 16 opens the room's stream URL in a webview.
            val stream = tap(live) { it is app.actions.IndexedMenuItem && it.index == 16 }!!
            assertEquals("https://stream.microscopy-congress.example/live/room2", stream.getStringExtra(com.velnevio.mydefaultpname.WebviewActivity.EXTRA_URL))
            // Camera permission is granted before the scan action is clicked, and the expected
            // outcome is the licence dialog.
            org.robolectric.Shadows.shadowOf(app()).grantPermissions(android.Manifest.permission.CAMERA)
            // The latest dialog is remembered here, so the loop can detect a new dialog by
            // reference identity.
            val before = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            action(live) { it is app.actions.ExhibitorOwner && it.kind == app.actions.ExhibitorOwner.SCAN }!!.performClick()
            val end = System.currentTimeMillis() + 20_000
            while (org.robolectric.shadows.ShadowDialog.getLatestDialog() === before && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            // The cast fails if the new dialog is not an androidx AlertDialog.
            val licence = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
            assertEquals("This device has no lead retrieval licence.", licence.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
            // The dialog is dismissed with its negative button before the next action is tapped.
            licence.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
            // The check-in action starts CheckInScannerActivity, passing the signed-in account's
            // ID as accountId.
            val checkIn = tap(live) { it is app.actions.ExhibitorOwner && it.kind == app.actions.ExhibitorOwner.CHECK_IN }!!
            assertEquals("CheckInScannerActivity" to account.accountID, checkIn.component!!.shortClassName.substringAfterLast('.') to
                checkIn.getStringExtra("accountId"))
        } finally {
            server.stop(0)
        }
    }

    /**
     * From the home, View Slides on the keynote downloads its three slides and opens the slide show on
     * them; with the server gone, View Slides on the live-imaging talk ends in the failure toast.
     */
    @Test
    fun viewSlidesDownloadsTheDeckOrTellsOfTheFailure() {
        val (server, home) = com.velnevio.mydefaultpname.home.BrickWallStart.open()
        try {
            // The click below hits the second child of the content root, the same view the
            // slide-action tests click.
            val keynote = ProgramStart.tapThrough(home, "Presentations", 3, 5, 1) as PresentationDisplayActivity
            (keynote.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            // The first hop is the SlideDownloader that the click starts (as
            // slideActionStartsTheSlideDownload checks), and the slide show is the screen started
            // after it.
            val show = ProgramStart.next(ProgramStart.next(keynote)) as com.velnevio.mydefaultpname.SlideShowActivity
            // The slide views sit in the first child of the show's content root.
            val slides = (show.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(0) as android.view.ViewGroup
            // shown counts ImageViews whose drawable is a BitmapDrawable with a bitmap, so any
            // other drawable counts as not yet loaded. A child that is not an ImageView makes the
            // cast throw.
            val shown = { (0 until slides.childCount).count { ((slides.getChildAt(it) as android.widget.ImageView).drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap != null } }
            val end = System.currentTimeMillis() + 20_000
            while (shown() < 3 && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            // There must be exactly three slide views, and all three must be loaded.
            assertEquals(3 to 3, slides.childCount to shown())

            // Presentation 402 is opened while the server still runs, and the server is stopped
            // before the slide action, so the download itself fails. The second stop in finally
            // repeats the call.
            val live = ProgramStart.tapThrough(home, "Presentations", 3, 3, 1) as PresentationDisplayActivity
            server.stop(0)
            (live.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            // Only one hop is taken, because no slide show is expected here.
            ProgramStart.next(live)
            val failed = app().getString(com.velnevio.microscopy.R.string.slide_download_failed)
            val until = System.currentTimeMillis() + 20_000
            // Polls until the latest toast is the failure message from resources.
            while (org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != failed && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertEquals(failed, org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        } finally {
            server.stop(0)
        }
    }

    /**
     * Shorthand for the Robolectric application, used by the tests above.
     */
    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * Only opening presentation 401, with no action clicked, must write slides/3101/401.json under
     * filesDir. The path is built from the event ID and the presentation ID.
     */
    @Test
    fun openingAPresentationDownloadsItsSlides() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            // The row uses the signed-in conference's event and client, so the activity can load
            // it from the presentationID extra.
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                title = "Keynote: Seeing the unseen"; startUNIX = "1777885200"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val slides = File(app.filesDir, "slides/3101/401.json")
            val end = System.currentTimeMillis() + 20_000
            // The loop waits for both the file and a cleared downloadingData flag, so the JSON is
            // read only once the flag says the download is over.
            while ((!slides.exists() || screen.presentation.downloadingData) && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            assertFalse(screen.presentation.downloadingData)
            val rows = JSONObject(slides.readText()).getJSONArray("slides")
            // The rows must be numbered 1, 2 and 3 in file order, and every one of them must
            // belong to presentation 401.
            assertEquals(listOf("1", "2", "3"), (0 until rows.length()).map { rows.getJSONObject(it).getString("slideNumber") })
            assertEquals(setOf("401"), (0 until rows.length()).map { rows.getJSONObject(it).getString("presentationID") }.toSet())
        } finally {
            server.stop(0)
        }
    }

    /** The presentation screen's slide action starts the slide download for that presentation. */
    @Test
    fun slideActionStartsTheSlideDownload() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                title = "Keynote: Seeing the unseen"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            val root = screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
            // The second child of the content root is the slide action.
            root.getChildAt(1).performClick()
            val download = org.robolectric.Shadows.shadowOf(screen).nextStartedActivity
            // The started intent is matched by the class name of SlideDownloader.
            assertEquals(com.velnevio.mydefaultpname.SlideDownloader::class.java.name, download.component!!.className)
            assertEquals("401", download.getStringExtra("presentationID"))
        } finally {
            server.stop(0)
        }
    }

    /** The slide action's download opens the slide show, whose current page shows the loaded slide, tinted. */
    @Test
    fun slideShowShowsTheLoadedSlideTinted() {
        val app = RuntimeEnvironment.getApplication()
        val server = ProgramStart.signInAtStandIn("ada.lindqvist", "cells4ever", "3101")
        try {
            DatabaseHelper.getInstance(app).daoFor(PresentationData::class.java).createOrUpdate(PresentationData().apply {
                id = "401"; harvPID = "401"; appEventID = "3101"; appClientID = EventScribeApplication.getConference().clientId
                // Unlike the other seeded rows, this one sets slideCount to "1".
                title = "Keynote: Seeing the unseen"; slideCount = "1"
            })
            val screen = Robolectric.buildActivity(PresentationDisplayActivity::class.java,
                Intent(app, PresentationDisplayActivity::class.java).putExtra("presentationID", "401")).setup().get()
            (screen.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup).getChildAt(1).performClick()
            // Two hops, first the downloader, then the slide show.
            val show = ProgramStart.next(ProgramStart.next(screen)) as com.velnevio.mydefaultpname.SlideShowActivity
            val end = System.currentTimeMillis() + 20_000
            // Polls until the show has loaded its slide bitmap.
            while (show.slideBitmap == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
            val shown = show.slideImageView.drawable as android.graphics.drawable.BitmapDrawable
            // assertSame requires the very same Bitmap object, not just an equal one.
            org.junit.Assert.assertSame(show.slideBitmap, shown.bitmap)
            // The tint is kept in the drawable's state (the legacy canvas does not draw it).
            val tint = org.robolectric.util.ReflectionHelpers.getField<android.content.res.ColorStateList?>(shown.constantState, "mTint")
            // A null tint fails the check, because null never equals the tint colour.
            assertEquals(show.getTintColor(), tint?.defaultColor)
        } finally {
            server.stop(0)
        }
    }
}
