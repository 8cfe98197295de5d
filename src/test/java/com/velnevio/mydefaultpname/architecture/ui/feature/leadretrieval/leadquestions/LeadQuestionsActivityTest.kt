/*
 * Covers the qualifying questions screen for a lead. Each test signs in and loads the lead list
 * before opening LeadQuestionsActivity with a LeadAccountID extra. Each then waits until
 * llQuestions holds two question views. The first test checks the validation dialog, the
 * two-choice limit and the synced save reaching the server's docking page. The second saves
 * offline and expects an unsynced row plus one queued LeadQuestionsSyncWorker. The third saves the
 * activity's state and rebuilds it to check that the questions load again. Each test stops the
 * server in its finally block.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivityTest.Companion.waitFor
import database.DatabaseHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The booth's qualifying questions for Mei Tanaka (account 201). Saving with the first question
 * (1..2 choices) unanswered shows the validation message; a third choice is refused; valid answers
 * reach the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LeadQuestionsActivityTest {
    @Test
    fun answersAreCheckedAndReachTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val server = LeadListActivityTest.signInExhibitor()
        try {
            val list = Robolectric.buildActivity(LeadListActivity::class.java).setup().get()
            waitFor { list.viewModel.leadArrayList.value?.successData != null }
            val screen = Robolectric.buildActivity(LeadQuestionsActivity::class.java,
                Intent(app, LeadQuestionsActivity::class.java).putExtra("LeadAccountID", "201")).setup().get()
            val questions = screen.findViewById<LinearLayout>(R.id.llQuestions)
            // The two question views are built asynchronously, so nothing can be clicked until
            // both exist.
            waitFor { questions.childCount == 2 }
            // Saving with the first question unanswered must raise the validation dialog read
            // below.
            screen.findViewById<View>(R.id.btnSave).performClick()
            val message = ShadowDialog.getLatestDialog()!!.findViewById<TextView>(android.R.id.message).text.toString()
            assertEquals("The questions highlighted in red need attention before saving", message)
            // Inside the first question's view, child 1 is the LinearLayout that holds its
            // choices.
            val answers = (questions.getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout
            // The children at 0, 2 and 4 are the three choices tapped in turn.
            answers.getChildAt(0).performClick() // Confocal
            answers.getChildAt(2).performClick() // Electron
            answers.getChildAt(4).performClick() // Super-resolution: a third choice
            // The third tap is refused with a toast, which leaves the two earlier choices
            // selected.
            assertEquals("Can only select 2 choices", ShadowToast.getTextOfLatestToast())
            screen.findViewById<View>(R.id.btnSave).performClick()
            val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
            // answersJson may be null, so only a non-null value containing "Electron" counts,
            // together with the sync flag.
            waitFor { dao.queryForEq("accountID", "201").single().let { it.answersJson?.contains("Electron") == true && it.isQuestionsSync } }
            assertTrue(dao.queryForEq("accountID", "201").single().isQuestionsSync)
            val served = java.net.URL("http://127.0.0.1:${server.address.port}/app/leadRetrieval/leadDocking2023-03.asp?eventID=3101").readText()
            // The refused third choice must not appear on the server even though it was tapped.
            assertTrue(served, served.contains("Confocal") && served.contains("Electron") && !served.contains("Super-resolution"))
        } finally {
            server.stop(0)
        }
    }

    /** Offline, the answers are kept on the device unsynced and a questions sync is queued. */
    @Test
    fun offlineAnswersAreKeptAndQueued() {
        val app = RuntimeEnvironment.getApplication()
        // Only this test checks queued work, so only it installs the synchronous test WorkManager
        // before anything can enqueue.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val server = LeadListActivityTest.signInExhibitor()
        try {
            LeadListActivityTest.openFromMenu()
            // The network goes away after the list has loaded and before the questions screen
            // opens, so the save happens offline.
            shadowOf(app.getSystemService(android.net.ConnectivityManager::class.java)).setActiveNetworkInfo(null)
            val screen = Robolectric.buildActivity(LeadQuestionsActivity::class.java,
                Intent(app, LeadQuestionsActivity::class.java).putExtra("LeadAccountID", "202")).setup().get()
            val questions = screen.findViewById<LinearLayout>(R.id.llQuestions)
            waitFor { questions.childCount == 2 }
            ((questions.getChildAt(0) as LinearLayout).getChildAt(1) as LinearLayout).getChildAt(0).performClick() // Confocal
            screen.findViewById<View>(R.id.btnSave).performClick()
            val dao = DatabaseHelper.getInstance(app).daoFor(LeadEntity::class.java)
            waitFor { dao.queryForEq("accountID", "202").single().answersJson?.contains("Confocal") == true }
            // Offline the answers are stored, but the sync flag stays false.
            assertTrue(!dao.queryForEq("accountID", "202").single().isQuestionsSync)
            waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadQuestionsSyncWorker").get().size == 1 }
        assertEquals(1, WorkManager.getInstance(app).getWorkInfosForUniqueWork("LeadQuestionsSyncWorker").get().size)
        } finally {
            server.stop(0)
        }
    }

    /** After process death, the screen rebuilt from its saved state (a fresh view model) loads the questions again. */
    @Test
    fun recreatedScreenLoadsTheQuestions() {
        val app = RuntimeEnvironment.getApplication()
        val server = LeadListActivityTest.signInExhibitor()
        try {
            LeadListActivityTest.openFromMenu()
            val intent = Intent(app, LeadQuestionsActivity::class.java).putExtra("LeadAccountID", "201")
            val first = Robolectric.buildActivity(LeadQuestionsActivity::class.java, intent).setup()
            waitFor { first.get().findViewById<LinearLayout>(R.id.llQuestions).childCount == 2 }
            // Saves the first activity's state into a Bundle, as the system would before killing
            // the process.
            val saved = Bundle().also { first.saveInstanceState(it) }
            // setup(saved) hands the bundle to onCreate of a new activity with a new view model,
            // so the screen must load the questions again rather than expect them to be kept.
            val screen = Robolectric.buildActivity(LeadQuestionsActivity::class.java, intent).setup(saved).get()
            val questions = screen.findViewById<LinearLayout>(R.id.llQuestions)
            waitFor { questions.childCount == 2 }
            assertEquals(2, questions.childCount)
        } finally {
            server.stop(0)
        }
    }
}
