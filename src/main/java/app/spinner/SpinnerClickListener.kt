/*
 * Handles a click on the spinner by opening a fresh SpinnerDialogFragment. It first dismisses
 * whatever dialog is held in spinner.f. It then builds the new dialog with the theme and title
 * read from the spinner and adds it through the host activity's fragment manager. Finally it
 * stores the dialog back in spinner.f, so the next click dismisses it before opening another.
 */
package app.spinner

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.velnevio.microscopy.R
import com.nestoleh.bottomsheetspinner.BottomSheetSpinner

import spinnerdialog.SpinnerDialogFragment

internal class SpinnerClickListener(private val spinner: BottomSheetSpinner) : View.OnClickListener {

    override fun onClick(view: View?) {
        // The state-loss variant avoids the exception a plain dismiss would throw once the
        // activity has saved its state.
        spinner.f?.dismissAllowingStateLoss()

        val theme = spinner.b
        val dialogTitle = spinner.c
        // The theme and title travel as fragment arguments rather than setters, so the dialog gets
        // them back if it is recreated.
        val dialog = SpinnerDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("dialog_theme", theme)
                putString("dialog_title", dialogTitle)
            }
        }

        if (dialog.isAdded) {
            (dialog.findCachedViewById(R.id.menuRecyclerView) as RecyclerView?)?.k0(null)
        }

        // The cast requires the spinner to sit in a FragmentActivity; any other context fails with
        // ClassCastException.
        spinner.context?.run {
            (this as FragmentActivity).supportFragmentManager.run {
                val tag = spinner.b()
                // Only add the dialog when it is not attached yet
                if (!dialog.isAdded) {
                    // Committing while allowing state loss lets a click after onSaveInstanceState
                    // still show the dialog instead of throwing IllegalStateException.
                    beginTransaction().add(dialog, tag).commitAllowingStateLoss()
                }
            }
        } ?: throw NullPointerException("null cannot be cast to non-null type androidx.fragment.app.FragmentActivity")
        spinner.f = dialog
    }
}
