/*
 * Reacts to text edits for whatever object is given as target, casting it according to type. A
 * mismatched target makes the callback throw ClassCastException. onTextChanged acts for types 0,
 * 1, 4 and 5. afterTextChanged acts for 2, 3 and 6 through 9, leaves 0, 1, 4 and 5 empty, and
 * sends any other value to its else branch, which treats target as AttachmentViewHolder. No type
 * does anything before a change.
 */
package com.velnevio.mydefaultpname.account

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.actionbar.fragments.ScheduleListFragment
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.bmi.BodyMassIndexActivity
import com.velnevio.mydefaultpname.chat.contacts.ChatContactsActivity
import com.google.android.material.search.SearchView
import io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.poll.h
import io.getstream.chat.android.ui.feature.messages.composer.content.DefaultMessageComposerCenterContent
import io.getstream.chat.android.ui.feature.search.SearchInputView
import text.StringsKt
import nf.ViewUtils
import zn.AttachmentViewHolder
import java.util.ArrayList
import java.util.Locale

// One watcher shared by several screens; [type] selects what happens on each text change.
class MultiPurposeTextWatcher(
    val target: Any,
    val type: Int
) : TextWatcher {
    /**
     * Left empty, so the other two callbacks do all the work.
     */
    override fun beforeTextChanged(
        s: CharSequence?,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int
    ) {
        // Types 2, 3 and 6 and up match no branch here, so this callback does nothing for them.
        when (type) {
            // Recolours only non-empty text, so clearing the field leaves the colour unchanged.
            0 ->
                if (s != null && s.length > 0) {
                    val textView =
                        target as TextView
                    textView.setTextColor(
                        textView.context
                            .resources
                            .getColor(
                                R.color.attendee_profile_text,
                                null
                            )
                    )
                }
            1 -> {
                val scheduleListFragment =
                    target as ScheduleListFragment
                // The fragment keeps the filter and rebuilds its cursor on every keystroke. A null
                // s is passed through as is.
                scheduleListFragment.currentFavoritesDataFilter = s
                scheduleListFragment.recreateScheduleCursor(s)
            }
            4 -> {
                val bmiCalcActivity =
                    target as BodyMassIndexActivity
                // The new text is not passed in, so calculateBmi gets its inputs elsewhere.
                bmiCalcActivity.calculateBmi()
            }
            5 -> {
                val searchView =
                    target as SearchView
                // Requires non-null s. searchView.s is shown only while text is present.
                searchView.s.visibility = if (s!!.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
        when (type) {
            0, 1 -> {
            }
            2 -> {
                // The list ends up holding at most one entry: the current text when it is
                // non-empty, or nothing when it is empty.
                val textSegments =
                    target as ArrayList<String>
                textSegments.clear()
                if (s.toString()
                        .isEmpty()
                ) return else textSegments.add(s.toString())
            }
            3 -> {
                val chatContactsActivity =
                    target as ChatContactsActivity
                val textLength =
                    s.toString().length

                val searchClearImageView =
                    chatContactsActivity.searchClearImageView
                // Empty text hides the clear icon, closes the keyboard and takes focus off
                // searchBox. Non-empty text only shows the icon.
                if (textLength > 0) {
                    searchClearImageView.visibility = View.VISIBLE
                } else {
                    chatContactsActivity.searchClearImageView.visibility = View.GONE
                    ViewUtils.hideKeyboard(chatContactsActivity)
                    chatContactsActivity.searchBox
                        .clearFocus()
                }
                val chatContactViewModel =
                    chatContactsActivity.viewModel
                val query = s.toString()
                val allContacts = chatContactViewModel.allContacts
                val contactsLiveData = chatContactViewModel.contactsLiveData
                // An empty query republishes allContacts in full. Otherwise a new list is built on
                // every change from contacts whose chatUserName passes StringsKt.c with the query.
                // Every contact must have a non-null chatUserName, or the callback throws.
                if (query.length == 0) {
                    contactsLiveData.k(allContacts)
                } else {
                    val matches = ArrayList<AppUser>()
                    for (user in allContacts) {
                        val chatUserName = user.chatUserName!!
                        if (StringsKt.c(query, chatUserName)) {
                            matches.add(user)
                        }
                    }
                    contactsLiveData.k(matches)
                }
            }
            4, 5 -> {
            }
            6 -> {
                val pollAnswerViewHolder =
                    target as h
                // Sends this answer's pollAnswer.a together with the full new text to M on each
                // edit.
                pollAnswerViewHolder.M
                    .invoke(
                        pollAnswerViewHolder.pollAnswer.a,
                        s.toString()
                    )
            }
            7 -> {
                val composerContent =
                    target as DefaultMessageComposerCenterContent
                // Null text is sent as an empty string, and nothing happens while f is null.
                composerContent.f?.invoke(s?.toString() ?: "")
            }
            8 -> {
                val editText = target as EditText
                val upperCaseText = s!!.toString()
                    .uppercase(Locale.getDefault())
                val inputText = s.toString()
                // The comparison stops recursion. setText fires this watcher again, but the second
                // pass already sees upper case and skips it. For example, "ab1" becomes "AB1" with
                // the cursor at 3, using the default locale's case rules.
                if (inputText != upperCaseText) {
                    editText.setText(upperCaseText)
                    editText.setSelection(upperCaseText.length)
                }
            }
            9 -> {
                val searchInputView =
                    target as SearchInputView
                searchInputView.c(s)
                // After c(s), the value built by oo.b_2 reaches f.a only while j is false.
                if (!searchInputView.j) {
                    searchInputView.f.a(
                        oo.b_2(
                            searchInputView,
                            searchInputView.a()
                        )
                    )
                }
            }
            else -> {
                // Reached for any type outside 0 to 9. It ignores s and sets the holder itself as
                // the text view's movement method.
                val attachmentViewHolder =
                    target as AttachmentViewHolder
                val attachmentText =
                    attachmentViewHolder.textView
                attachmentText.movementMethod = attachmentViewHolder
            }
        }
    }
}
