package app.core

import android.widget.EditText

/** A text box whose text is sent from the keyboard: submit() hands its trimmed text to onSubmit. */
class HomeTouchListener(@JvmField val inputField: EditText, private val onSubmit: (String) -> Unit) {
    fun submit() {
        onSubmit(inputField.text.toString().trim())
    }
}
