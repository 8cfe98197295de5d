/*
 * Shows a lead's qualifying questions, collects the answers and saves them only when something has
 * changed. When the view model's questionsData reports success, the header is themed with the
 * configured colors and one block per question is built into llQuestions: a tappable list for
 * "multiChoice", an EditText for "freeResponse", or an empty view for any other type. Each
 * question's answers are read from selectedAnswers, which starts as a copy of the lead's stored
 * answers, while originalAnswers keeps an untouched copy for comparison. Pressing save checks each
 * question's minimum selection count, compares the current answers with the originals, and either
 * sends them as JSON through saveLeadQuestionsData or finishes. The activity finishes when
 * saveResult reports success, returning the launching intent's "LeadAccountID" extra.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.account.MultiPurposeTextWatcher
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadQuestionsData
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LiveDataFunctionObserver
import com.velnevio.mydefaultpname.base.BaseActivity
import com.google.gson.Gson
import android.support.v4.media.session.AndroidInjection
import java.io.Serializable
import javax.inject.Inject
import logging.DebugLogger
import alerts.ChannelAction
import viewmodel.ViewModelFactory

class LeadQuestionsActivity : BaseActivity() {

    @BindView(R.id.llQuestions)
    lateinit var llQuestions: LinearLayout
    @BindView(R.id.loading)
    lateinit var loading: LinearLayout
    @BindView(R.id.header)
    lateinit var header: ConstraintLayout
    @BindView(R.id.btnSave)
    lateinit var btnSave: TextView

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: LeadQuestionsViewModel
    private lateinit var leadQuestionsData: LeadQuestionsData

    /**
     * Bundle keys for the answer list and the validation flag, written in onSaveInstanceState and
     * read back at the end of onCreate.
     */
    private val selectedAnswerListKey = "selectedAnswerList"
    private val minSelectValidationPassedKey = "isMinSelectValidationPassed"
    /**
     * Built from the lead's stored answers each time the questions load; it is only read, as the
     * baseline that onSaveBtnClick compares against.
     */
    private var originalAnswers = emptyList<LeadAnswer>()
    /**
     * The working answers the screen edits and saves. It holds one LeadAnswer per question with
     * its own answer list, so it does not share lists with originalAnswers.
     */
    private var selectedAnswers = emptyList<LeadAnswer>()
    /**
     * False when the last save attempt found a question below its minimum selection count. The
     * value survives recreation, so the red highlighting is redrawn once the questions load again.
     */
    internal var allValid = true

    override fun setUpScreen() {
        // not needed here
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so viewModelFactory is already set when the view
        // model is requested below.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_lead_question)

        val viewModelStoreOwner = viewModelStore
        viewModel = ViewModelProvider(viewModelStoreOwner, viewModelFactory, defaultViewModelCreationExtras)[LeadQuestionsViewModel::class.java]

        // Routes each emission by status: loading shows the spinner, success builds the question
        // views, and error shows a message and then closes the screen.
        viewModel.questionsData.observe(this, LiveDataFunctionObserver(4) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // The success case is expected to carry data; a null value throws here.
                    leadQuestionsData = resource.data!!
                    val configInfo = leadQuestionsData.configInfo
                    val headerLayout = findViewById<ConstraintLayout>(R.id.header)
                    // Only TextView and ImageView children of the header are recolored; other
                    // child types keep their look.
                    for (i in 0 until headerLayout.childCount) {
                        when (val child = headerLayout.getChildAt(i)) {
                            is TextView -> {
                                // Color.parseColor accepts strings such as "#RRGGBB"; a malformed
                                // configured color throws IllegalArgumentException.
                                child.setTextColor(Color.parseColor(configInfo.navFgColor))
                            }
                            is ImageView -> {
                                DrawableCompat.setTint(child.drawable, Color.parseColor(configInfo.navFgColor))
                            }
                        }
                    }
                    headerLayout.background = ColorDrawable(Color.parseColor(configInfo.navBgColor))
                    val questions = leadQuestionsData.questions
                    // With no questions there is nothing to answer, so the user sees a toast and
                    // the activity finishes 3000 ms later; the return skips building the views.
                    if (questions.isNullOrEmpty()) {
                        DebugLogger.log()
                        Toast.makeText(this, "No Qualifying Questions were setup for this booth", Toast.LENGTH_SHORT).show()
                        val handler = Handler(Looper.getMainLooper())
                        handler.postDelayed({ finish() }, 3000)
                        return@LiveDataFunctionObserver
                    }
                    val response = leadQuestionsData.lead.leadAnswerList
                    originalAnswers = buildLeadAnswers(response)
                    // After recreation selectedAnswers already holds the restored answers and is
                    // kept as is. Only a fresh start copies the lead's stored answers into it.
                    if (selectedAnswers.isEmpty()) {
                        selectedAnswers = buildLeadAnswers(response)
                    }

                    val density = resources.displayMetrics
                    val questions1 = leadQuestionsData.questions
                    // Clearing first means a repeated success emission rebuilds the list instead
                    // of adding a second copy of every question.
                    llQuestions.removeAllViews()
                    for (question in questions1) {
                        // create layouts/style components
                        val questionContainer = LinearLayout(this)
                        val qContainerParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        qContainerParams.topMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, density)
                            .toInt()
                        questionContainer.layoutParams = qContainerParams
                        questionContainer.orientation = LinearLayout.VERTICAL

                        val qTextMargin =
                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, density).toInt()

                        // Questions are numbered from 1 by their position in the list, so the
                        // third question with title "Size" shows as "3  Size".
                        val questionText = (leadQuestionsData.questions.indexOf(question) + 1).toString() + "  " + question.title
                        val qTextView = TextView(this)
                        val qTextParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        qTextParams.topMargin = qTextMargin
                        qTextView.setLayoutParams(qTextParams)
                        qTextView.setText(questionText)
                        qTextView.textSize = 14f
                        qTextView.setTextColor(ContextCompat.getColor(this, R.color.attendee_profile_text))
                        qTextView.setTypeface(null, Typeface.BOLD)
                        questionContainer.addView(qTextView)

                        // When selectedAnswers has an entry for this question, this is the same
                        // list object stored in it, not a copy. Any change the listeners below
                        // make to it therefore shows up directly in selectedAnswers, which is what
                        // gets validated and saved.
                        val responseAnswers = getAnswersForQuestion(question.id, selectedAnswers)


                        // create the question and answer UI elements
                        val answerUi: View = when (question.type) {
                            "multiChoice" -> {
                                // a list of selectable text rows is used in place of radio buttons
                                val answers =
                                    question.answers ?: ArrayList()
                                // With no maxSelects set, a question allows a single selection.
                                val maxSelects =
                                    if (question.maxSelects != null) question.maxSelects!! else 1
                                val answerContainer = LinearLayout(
                                    this
                                )
                                val aContainerParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                aContainerParams.topMargin =
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, density)
                                        .toInt()
                                answerContainer.layoutParams = aContainerParams
                                answerContainer.orientation = LinearLayout.VERTICAL
                                answerContainer.background = ContextCompat.getDrawable(this, R.drawable.lead_questions_background)
                                // Each option row gets a separator below it except the last one.
                                // With 3 options the container therefore holds 5 children in the
                                // order row, line, row, line, row.
                                for (i in answers.indices) {
                                    val answer = TextView(this)
                                    val answerParams = ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                    )
                                    answer.layoutParams = answerParams
                                    answer.text = answers[i]
                                    answer.setTextColor(ContextCompat.getColor(this, R.color.black))
                                    val padLeadingRight =
                                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, density).toInt()
                                    val padTopBottom =
                                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17f, density).toInt()
                                    answer.setPadding(padLeadingRight, padTopBottom, padTopBottom, padTopBottom)
                                    answer.background = ContextCompat.getDrawable(this, R.drawable.list_selector)
                                    answer.isClickable = true
                                    answer.isFocusable = true
                                    answer.textSize = 17f
                                    // Each row's listener gets the option list, the row's index,
                                    // the selection limit, this activity, the container, the live
                                    // answer list and the question.
                                    answer.setOnClickListener(
                                        AnswerClickListener(
                                            answers, i,
                                            maxSelects,
                                            this, answerContainer, responseAnswers, question
                                        )
                                    )
                                    answerContainer.addView(answer)
                                    if (i != answers.lastIndex) {
                                        val borderHeight =
                                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, density)
                                                .toInt()
                                        val borderLeadingRight =
                                            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, density)
                                                .toInt()
                                        val bottomBorderColor = ContextCompat.getColor(this, R.color.bmi_background_grey)
                                        val bottomBorder = View(this)
                                        val bottomBorderParams = LinearLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            borderHeight
                                        )
                                        bottomBorderParams.leftMargin = borderLeadingRight
                                        bottomBorder.layoutParams = bottomBorderParams
                                        bottomBorder.setPadding(borderLeadingRight, 0, 0, 0)
                                        bottomBorder.background = ColorDrawable(bottomBorderColor)
                                        answerContainer.addView(bottomBorder)
                                    }
                                }
                                // color the answers that are already selected
                                highlightSelectedOptions(answerContainer, responseAnswers)
                                answerContainer
                            }

                            "freeResponse" -> {
                                val acStrings = responseAnswers

                                // create edit text, customize it and add the text watcher
                                var textToDisplay = ""
                                // Stored pieces are joined with no separator and then trimmed, so
                                // ["a ", "b"] is shown as "a b".
                                if (acStrings.isNotEmpty()) {
                                    for (s in acStrings) {
                                        textToDisplay += s
                                    }
                                    textToDisplay = textToDisplay.trim()
                                }

                                // With no numLinesShown set, the field is limited to one line.
                                val maxLines =
                                    if (question.numLinesShown != null) question.numLinesShown!! else 1
                                val maxChar =
                                    if (question.questionMaxCharacters != null)
                                        // Int.MAX_VALUE sets no practical length limit when
                                        // questionMaxCharacters is missing.
                                        question.questionMaxCharacters!! else Int.MAX_VALUE
                                val fContainerMargin =
                                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, density).toInt()
                                val freeResponseParams = LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )
                                freeResponseParams.topMargin = fContainerMargin

                                val charFilter = arrayOf<InputFilter>(
                                    InputFilter.LengthFilter(maxChar)
                                )
                                val freeResponse = EditText(this)
                                freeResponse.layoutParams = freeResponseParams
                                freeResponse.maxLines = maxLines
                                freeResponse.filters = charFilter
                                freeResponse.background =
                                    ContextCompat.getDrawable(this, R.drawable.edittext_white_background)
                                freeResponse.setText(textToDisplay)
                                // The watcher gets the same live answer list, so typed text can
                                // reach selectedAnswers without an extra step.
                                freeResponse.addTextChangedListener(
                                    MultiPurposeTextWatcher(responseAnswers, 2)
                                )
                                freeResponse
                            }

                            else -> {
                                // unknown question type, add an empty placeholder view
                                val emptyViewParams = LinearLayout.LayoutParams(0, 0)
                                val emptyView = View(this)
                                emptyView.layoutParams = emptyViewParams
                                emptyView
                            }
                        }

                        // add question and answer to main container
                        questionContainer.addView(answerUi)
                        // The tag is how the save handler and highlightMinSelectCount find a
                        // question's container later. findViewWithTag matches by equals, so two
                        // equal Question objects would resolve to the first one.
                        questionContainer.tag = question
                        llQuestions.addView(questionContainer)
                        // After recreation with a failed validation, the red marks are redrawn as
                        // each question is added.
                        if (!allValid) {
                            highlightMinSelectCount(question)
                        }
                    }

                }

                Status.ERROR -> {
                    hideLoading()
                    // A failed load is handled like a booth with no questions: toast, then finish
                    // after 3000 ms.
                    Toast.makeText(this, "No Qualifying Questions were setup for this booth", Toast.LENGTH_SHORT).show()
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({ finish() }, 3000)
                }
            }
        })
        viewModel.saveResult.observe(this, LiveDataFunctionObserver(4) { resource ->
            when (resource.status) {
                Status.LOADING -> showLoading()
                Status.SUCCESS -> {
                    hideLoading()
                    // On a successful save, the account id from the launching intent is passed
                    // back with RESULT_OK so the caller can tell which lead changed.
                    val intent = intent
                    val accountId = intent.getStringExtra("LeadAccountID")
                    val returnIntent = Intent()
                    returnIntent.putExtra("LeadAccountID", accountId)
                    setResult(RESULT_OK, returnIntent)
                    finish()
                }

                Status.ERROR ->{
                    hideLoading()
                    // A save error keeps the screen open with the user's answers in place, so
                    // saving can be tried again.
                    showAlert("Alert", resource.error?.message)

                }
            }
        })

        val savedAnswers = savedInstanceState?.getSerializable(selectedAnswerListKey)

        // A saved answer list is restored first; the fetch is always started so the questions
        // arrive through questionsData.
        if (savedInstanceState != null && savedAnswers != null) {
            @Suppress("UNCHECKED_CAST")
            selectedAnswers = savedAnswers as List<LeadAnswer>
            allValid = savedInstanceState.getBoolean(minSelectValidationPassedKey)
        }
        val intent = intent
        val accountId = intent.getStringExtra("LeadAccountID")
        // Without a "LeadAccountID" extra no fetch starts, and the screen stays without questions.
        if (accountId != null) {
            viewModel.getLeadQuestionsData(accountId)
        }
    }

    /**
     * Only TextView children are checked, so separator views are skipped. A matching row turns
     * selection_color and every other row turns black, which lets the same call both clear and set
     * highlights.
     */
    internal fun highlightSelectedOptions(container: LinearLayout, answers: List<String>) {
        val childCount = container.childCount
        for (i in 0 until childCount) {
            val answerView = container.getChildAt(i)
            if (answerView is TextView) {
                if (answers.contains(answerView.text.toString()))
                    answerView.setTextColor(ContextCompat.getColor(this, R.color.selection_color))
                else answerView.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }
    }

    /**
     * Does nothing for questions with no minSelects or with minSelects of 0. Otherwise it colors
     * the title red when too few answers are chosen and black when enough are. The title is child
     * 0 because it is added to the container before the answer view.
     */
    internal fun highlightMinSelectCount(question: Question) {
        if (question.minSelects != null && question.minSelects!! > 0) {
            val answers = getAnswersForQuestion(question.id, selectedAnswers)

            val v = llQuestions.findViewWithTag<View>(question)
            val qTextView = (v as ViewGroup).getChildAt(0)
            val qTextViewTV = qTextView as TextView

            if (answers.size < question.minSelects!!) {
                qTextViewTV.setTextColor(ContextCompat.getColor(this, R.color.red))
            } else {
                qTextViewTV.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
        }
    }

    /**
     * Both loading toggles are skipped once the activity is finishing or destroyed, because
     * results can arrive after finish() has been called.
     */
    override fun showLoading() {
        if (!isDestroyed && !isFinishing) {
            loading.visibility = View.VISIBLE
        }
    }

    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) {
            // INVISIBLE hides the spinner but keeps its space in the layout.
            loading.visibility = View.INVISIBLE
        }
    }

    @OnClick(R.id.btnSave)
    fun onSaveBtnClick() {
        // The flag is reset and recomputed on every press, so fixing the last short question lets
        // the next press pass. Every question is highlighted on the way, so all failing titles
        // turn red together.
        allValid = true
        var i = 0
        while (i < llQuestions.childCount) {
            val question = llQuestions.getChildAt(i).tag as Question
            highlightMinSelectCount(question)
            if (question.minSelects != null && question.minSelects!! > 0) {
                val answers = getAnswersForQuestion(question.id, selectedAnswers)
                // Example: with minSelects = 2 and a single chosen answer, 1 < 2, so the title
                // turns red and saving is blocked.
                if (answers.size < question.minSelects!!) {
                    allValid = false
                }
            }
            i += 1
        }

        if (allValid) {
            val size = leadQuestionsData.questions.size
            for (i in 0 until size) {
                val questionId = leadQuestionsData.questions[i].id
                val currentAnswers = getAnswersForQuestion(questionId, selectedAnswers)
                val originalAnswersForQuestion = getAnswersForQuestion(questionId, originalAnswers)
                // The comparison ignores order: an original [A, B] and a current [B, A] count as
                // unchanged. Equal sizes plus containsAll can still treat [A, A] and [A, B] as the
                // same.
                if (currentAnswers.size == originalAnswersForQuestion.size &&
                    currentAnswers.containsAll(originalAnswersForQuestion)
                ) {
                    // this is this same answer as the original, we can move on
                } else {
                    // there is at least one difference and the data is valid so write it up
                    val leadAccountId = leadQuestionsData.lead.accountID
                    // At the first changed question, the whole selectedAnswers list is serialized
                    // and saved, not just the changed question, and the loop stops.
                    val gson = Gson()
                    val leadJSON = gson.toJson(selectedAnswers)
                    // A null accountID on the lead throws here.
                    viewModel.saveLeadQuestionsData(leadAccountId!!, leadJSON)

                    // the activity finishes once the save result arrives
                    return
                }
            }

            /*
            we only passed data valiation but never peformed any change to lead
            so lets go finish the activity
             */
            finish()
        } else {
            // Nothing is saved while any question is below its minimum.
            ChannelAction.showMessage(this, "The questions highlighted in red need attention before saving")
        }
    }

    /**
     * Closes without setting a result, so the caller receives RESULT_CANCELED.
     */
    @OnClick(R.id.btnCancel)
    fun onCancelBtnClick() {
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the working answers so unsaved edits survive recreation, such as a rotation. The
        // cast needs the runtime list to be Serializable.
        outState.putSerializable(selectedAnswerListKey, selectedAnswers as Serializable)
        outState.putBoolean(minSelectValidationPassedKey, allValid)
    }

    /**
     * Needs leadQuestionsData to be set. It builds exactly one entry per current question, in
     * question order, each with a copied ArrayList. A question with no stored answers gets an
     * empty list, and stored entries for questions not in the list are dropped.
     */
    private fun buildLeadAnswers(leadAnswers: List<LeadAnswer?>): List<LeadAnswer> {
        val leadAnswerListToModify = mutableListOf<LeadAnswer>()
        for (question in leadQuestionsData.questions) {
            leadAnswerListToModify.add(LeadAnswer(question.id, ArrayList<String?>(getAnswersForQuestion(
                question.id, leadAnswers
            ))))
        }
        return leadAnswerListToModify.toList()
    }

    private companion object {
        private const val defaultIndex = 0

        /**
         * Returns the first entry whose questionId matches, as the same list object stored in that
         * entry, so callers that modify it modify the entry. When nothing matches, or the list is
         * null or empty, it returns a new empty list that is not connected to anything. A null
         * element in the list throws.
         */
        fun getAnswersForQuestion(questionId: Int, answers: List<LeadAnswer?>?): ArrayList<String> {
            val returnAnswers = ArrayList<String>()
            if (!answers.isNullOrEmpty()) {
                for (answer in answers) {
                    if (answer!!.questionId == questionId) {
                        return answer.answers as ArrayList<String>
                    }
                }
            }
            return returnAnswers
        }
    }
}
