package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner

import android.content.DialogInterface

/** A dialog button that just closes its dialog. */
class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
