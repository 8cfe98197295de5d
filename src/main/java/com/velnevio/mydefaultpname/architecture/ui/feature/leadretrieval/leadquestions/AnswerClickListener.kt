package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions

import alerts.ChannelAction
import android.view.View
import android.widget.LinearLayout
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Question

/**
 * Toggles answers[position] in answerList, the list shared with the activity and changed in place,
 * keeping the selection within maxChoices.
 */
class AnswerClickListener(private val answers: List<String>,
                          private val position: Int,
                          private val maxChoices: Int,
                          private val activity: LeadQuestionsActivity,
                          private val answerLayout: LinearLayout,
                          private val answerList: ArrayList<String>,
                          private val question: Question) : View.OnClickListener {

    public override fun onClick(v: View) {
        val answer = answers[position]
        // If the number of max choices is set to 1
        // Then keep only one option
        // Tapping another option should make the other unselected.
        if (maxChoices == 1) {
            // In single-choice mode, tapping a new answer replaces the selection, and tapping the
            // selected one clears it, leaving zero answers.
            if (!answerList.contains(answer)) {
                answerList.clear()
                answerList.add(answer)
            } else {
                answerList.clear()
            }
            activity.highlightSelectedOptions(answerLayout, answerList)
        } else {
            // If the option is present then remove it from the list
            if (!answerList.contains(answer)) {
                // An answer is added only while fewer than maxChoices are selected. With
                // maxChoices 3 and 3 selected, a fourth tap shows the toast and leaves the list
                // unchanged. A maxChoices of 0 or less allows removals only.
                if (maxChoices > answerList.size) {
                    answerList.add(answer)
                    activity.highlightSelectedOptions(answerLayout, answerList)
                } else {
                    // If maximum choices are exhausted then show a toast
                    ChannelAction.toast(activity, "Can only select $maxChoices choices")
                }
            } else {
                // Removes the first equal string, so duplicate answer texts toggle together.
                answerList.remove(answer)
                activity.highlightSelectedOptions(answerLayout, answerList)
            }
        }
        // Checked after every tap, including a rejected one, so the minimum-count hint for this
        // question stays current.
        if (!activity.allValid) {
            activity.highlightMinSelectCount(question)
        }
    }
}
