package com.velnevio.mydefaultpname.surveys.questions

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast
import app.nav.Navigator
import app.sync.SyncService
import app.sync.queue.OrmDataStore
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.PresentationData
import com.velnevio.mydefaultpname.surveys.questions.responses.QuestionResponseData
import com.velnevio.mydefaultpname.sync.SyncData
import database.DatabaseHelper

/**
 * The survey of one presentation, given whole in extra "presentation" (opened by the survey menu
 * item, which checks that the presentation has a survey id). Its title is the presentation's.
 * It lists the survey's questions, each with its choices or, without choices, a text box; Submit
 * stores each answer and queues it for the survey push (PushSyncTask 12).
 */
class QuestionDisplayActivity : BaseActivity() {

    @JvmField
    var presentation: PresentationData? = null

    /** The questions shown, each with its answer field (a RadioGroup of its choices or an EditText). */
    val questions = ArrayList<Pair<QuestionData, View>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presentation = intent.getSerializableExtra("presentation") as PresentationData?
        title = presentation?.title
        setContentView(R.layout.question_display)
        val list = findViewById<LinearLayout>(R.id.survey_questions)
        val rows = DatabaseHelper.getInstance(this).daoFor(QuestionData::class.java)
            .queryForFieldValuesArgs(mapOf("sID" to presentation?.sid, "appEventID" to getConference().eventId))
        for (question in rows.sortedBy { it.qid.toIntOrNull() }) {
            list.addView(TextView(this).apply { text = question.question })
            val field = if (question.answers.isNullOrEmpty()) EditText(this) else RadioGroup(this).apply {
                question.answers.split("|").forEach { choice -> addView(RadioButton(context).apply { text = choice }) }
            }
            list.addView(field)
            questions.add(question to field)
        }
        findViewById<View>(R.id.survey_submit).setOnClickListener { submit() }
    }

    /** Each answered question: its response stored and queued (account, event, client, name, e-mail, survey, presentation, question, response). */
    private fun submit() {
        val conference = getConference()
        val account = conference.account
        val store = OrmDataStore(application, 23)
        for ((question, field) in questions) {
            val answer = if (field is RadioGroup) field.findViewById<RadioButton>(field.checkedRadioButtonId)?.text
                else (field as EditText).text
            if (answer.isNullOrBlank()) continue
            val response = QuestionResponseData()
            response.appEventID = conference.eventId
            response.presentationID = presentation?.id
            response.qid = question.qid
            response.response = answer.toString()
            store.save(response)
            val syncData = SyncData()
            syncData.dataId = response.id.toString()
            syncData.dataType = "QuestionResponseData"
            syncData.postData = listOf(account.accountID, conference.eventId, conference.clientId, account.accountFirstName,
                account.accountLastName, account.accountEmail, presentation?.sid, presentation?.id, question.qid,
                response.response).joinToString("@@@")
            SyncService(applicationContext, conference).saveSyncData(syncData)
            Navigator.startSync(applicationContext, syncData, null, null)
        }
        Toast.makeText(this, R.string.survey_sent, Toast.LENGTH_LONG).show()
        finish()
    }
}
