package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.content.DialogInterface

/** A dialog button that closes the dialog (kind 0, the only kind used). */
class DialogClickListener(@Suppress("unused") private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
