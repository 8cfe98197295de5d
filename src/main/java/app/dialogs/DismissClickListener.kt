package app.dialogs

import android.content.DialogInterface

/** The OK/No button of an information dialog: closes the dialog. [kind] names the dialog that uses it. */
class DismissClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
