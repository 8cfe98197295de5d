// Stand-in for the Stream Chat client's reaction sortings, written from this app's calls.
package io.getstream.chat.android.models

import java.util.Date

/** All reactions of one type on a message, summed up; what a [ReactionSorting] orders. */
data class ReactionGroup(
    val type: String,
    val count: Int,
    val sumScore: Int,
    val firstReactionAt: Date,
    val lastReactionAt: Date,
)

/** An order for the reaction types shown on a message. */
sealed interface ReactionSorting : Comparator<ReactionGroup>

object ReactionSortingByFirstReactionAt : ReactionSorting {
    override fun compare(a: ReactionGroup, b: ReactionGroup): Int = a.firstReactionAt.compareTo(b.firstReactionAt)
}

object ReactionSortingByLastReactionAt : ReactionSorting {
    override fun compare(a: ReactionGroup, b: ReactionGroup): Int = b.lastReactionAt.compareTo(a.lastReactionAt)
}

object ReactionSortingBySumScore : ReactionSorting {
    override fun compare(a: ReactionGroup, b: ReactionGroup): Int = b.sumScore.compareTo(a.sumScore)
}

object ReactionSortingByCount : ReactionSorting {
    override fun compare(a: ReactionGroup, b: ReactionGroup): Int = b.count.compareTo(a.count)
}
