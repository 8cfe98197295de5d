package access

import android.view.View
import android.widget.Toast
import java.util.Locale

/**
 * Runs [action] when the account's access level reaches the level a tile asks for (levels rank
 * Basic < Standard < Premium; a tile with no level is open to all). Otherwise shows the tile's
 * error message.
 */
class AccessCheckedClickListener(
    private val accountLevel: String?,
    private val requiredLevel: String?,
    private val errorMessage: String?,
    private val action: View.OnClickListener
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (rank(requiredLevel) <= rank(accountLevel)) {
            action.onClick(v)
        } else if (!errorMessage.isNullOrEmpty()) {
            Toast.makeText(v.context, errorMessage, Toast.LENGTH_LONG).show()
        }
    }

    private fun rank(level: String?): Int {
        val l = level?.lowercase(Locale.ROOT) ?: return 0
        return when {
            l.contains("basic") -> 1
            l.contains("standard") -> 2
            l.contains("premium") -> 3
            else -> 0
        }
    }
}
