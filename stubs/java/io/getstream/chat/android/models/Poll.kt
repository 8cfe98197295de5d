// Stand-in for the Stream Chat client's Poll, Option and PollConfig models, written from this app's calls.
package io.getstream.chat.android.models

/** One answer a poll offers. */
data class Option(
    val id: String,
    val text: String,
)

/** A poll attached to a message. */
data class Poll(
    val id: String,
    val name: String,
    val description: String = "",
    val options: List<Option> = emptyList(),
    val enforceUniqueVote: Boolean = true,
    val maxVotesAllowed: Int = 1,
    val allowUserSuggestedOptions: Boolean = false,
    val allowAnswers: Boolean = false,
    /** Option id to number of votes. */
    val voteCountsByOption: Map<String, Int> = emptyMap(),
    val closed: Boolean = false,
)

/** What the user filled in when creating a poll; the client turns it into a [Poll]. */
data class PollConfig(
    val name: String,
    val options: List<String>,
    val description: String = "",
    val enforceUniqueVote: Boolean = true,
    val maxVotesAllowed: Int = 1,
    val allowUserSuggestedOptions: Boolean = false,
    val allowAnswers: Boolean = false,
)
