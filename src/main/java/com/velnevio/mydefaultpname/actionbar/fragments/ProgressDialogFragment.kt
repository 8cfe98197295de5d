/*
 * Builds a progress dialog whose message travels in the fragment's arguments: newInstance stores
 * it under one key, and onCreateDialog reads it back each time the dialog is built.
 */
package com.velnevio.mydefaultpname.actionbar.fragments

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/** A dialog fragment showing an indeterminate progress spinner with a message. */
class ProgressDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(requireContext())
        // The message is null when the fragment was made without newInstance or was given a null
        // message.
        dialog.setMessage(arguments?.getString(ARG_MESSAGE))
        dialog.isIndeterminate = true
        return dialog
    }

    companion object {
        private const val ARG_MESSAGE = "message"

        @JvmStatic
        fun newInstance(message: String?): ProgressDialogFragment {
            val fragment = ProgressDialogFragment()
            fragment.arguments = Bundle().apply { putString(ARG_MESSAGE, message) }
            return fragment
        }
    }
}
