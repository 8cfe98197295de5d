/*
 * Handles the save button of the notes dialog. Empty input sets an error on the field; otherwise
 * the notes are stored on the activity and sent through an update request whose result goes to a
 * view model observer.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.view.View
import android.widget.EditText
import io.reactivex.rxjava3.subjects.BehaviorSubject
import welrira.AddNoteCommand
import request.LeadRequestHolder

/**
 * Validates that notes are non-empty before saving; shows error if blank.
 */
internal class NotesUpdateClickListener(
    private val activity: LeadProfileActivity,
    private val notesInput: EditText,
    private val alertDialog: g.l_2,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Only zero-length text is rejected; input made only of spaces passes this check.
        if (notesInput.text.toString().length == 0) {
            notesInput.error = "Please enter notes to update"
            return
        } else {
            val leadAccountID = activity.intent.getStringExtra("LeadAccountID")
            // The activity keeps the text even when no LeadAccountID is present and no request is
            // sent, and the dialog is still dismissed.
            activity.notesText = notesInput.text.toString()
            if (leadAccountID != null) {
                val viewModel = activity.viewModel
                val params = AddNoteCommand(leadAccountID, notesInput.text.toString())
                val holder = LeadRequestHolder(params, UpdateNotesLambda(viewModel, params), 4)
                val observer = LeadProfileObserver(viewModel, 2)
                (holder.subject as BehaviorSubject<*>).subscribe(observer)
            }
        }
        // Empty notes return above, so the dialog stays open to show the validation error.
        alertDialog.dismiss()
    }
}
