/*
 * Closes the dialog it was built with whenever the view it listens to is clicked.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import android.view.View

/** Dismisses the [alertDialog] when clicked. */
internal class DialogDismissListener(private val alertDialog: g.l_2) : View.OnClickListener {
    override fun onClick(v: View) {
        alertDialog.dismiss()
    }
}
