// Stand-in for the Stream Chat UI's mention lookup: c_2 is the user lookup handler.
package io.getstream.chat.android.ui.common.feature.messages.composer.mention

import io.getstream.chat.android.models.User

/** Finds the users a mention query (the text after "@") may refer to. */
interface c_2 {
    suspend fun a(query: String): List<User>
}
