package app.core

import android.content.Context
import android.widget.EditText
import org.json.JSONArray

/**
 * The access-key request form: the context it runs in, the form's answers by field number (18 the
 * e-mail address the key is sent to), and its text box, whose text is sent from the keyboard:
 * submit() hands the trimmed text to onSubmit.
 */
class HomeTouchListener(
    @JvmField val context: Context,
    @JvmField val settings: JSONArray,
    @JvmField val inputField: EditText,
    private val onSubmit: (String) -> Unit
) {
    fun submit() {
        onSubmit(inputField.text.toString().trim())
    }
}
