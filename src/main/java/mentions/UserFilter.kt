package mentions

import io.getstream.chat.android.models.User
import java.text.Normalizer
import java.util.Locale

/**
 * Picks the users a mention query refers to: those whose name or id contains the query,
 * ignoring case and accents. An empty query matches everyone.
 */
open class UserFilter {
    open fun filter(query: String, users: List<User>): List<User> {
        val wanted = normalize(query)
        if (wanted.isEmpty()) return users
        return users.filter { normalize(it.name).contains(wanted) || normalize(it.id).contains(wanted) }
    }

    private fun normalize(text: String): String =
        Normalizer.normalize(text.trim().lowercase(Locale.ROOT), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
}
