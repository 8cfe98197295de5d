package app.listeners

import android.view.View
import android.widget.EditText
import java.text.DateFormat
import java.util.Date

/**
 * A click handler chosen by kind. Kind 2 (the notes dialog's date button) inserts today's date at
 * the cursor of the notes field.
 */
class TaggedClickListener(
    private val kind: Int,
    @Suppress("unused") private val host: Any,
    private val target: Any,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            2 -> {
                val field = target as EditText
                val date = DateFormat.getDateInstance(DateFormat.SHORT).format(Date())
                val at = field.selectionStart.coerceAtLeast(0)
                field.text.insert(at, date)
            }
            else -> throw IllegalArgumentException("Unknown click kind $kind")
        }
    }
}
