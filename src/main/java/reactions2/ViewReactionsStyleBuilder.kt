/*
 * Collects colors, border widths, orientation and sort order for a reactions view, then turns them
 * into an immutable ViewReactionsViewStyle. The public vars start with resource or built-in
 * defaults, and callers overwrite them before calling build. readReactionSorting fills the sort
 * order from the typed array. Sizes, radii and paddings can't be set here: build reads them from
 * dimension resources on every call. Any field change must come before build to show up in the
 * result.
 */
package reactions2

import android.content.Context
import android.content.res.TypedArray

import androidx.core.content.ContextCompat

import com.velnevio.microscopy.R

import extensions.color
import extensions.dimen

import io.getstream.chat.android.models.ReactionSorting
import io.getstream.chat.android.models.ReactionSortingByCount
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt
import io.getstream.chat.android.models.ReactionSortingByLastReactionAt
import io.getstream.chat.android.models.ReactionSortingBySumScore
import io.getstream.chat.android.ui.common.state.messages.list.MessageOptionsUserReactionAlignment

public class ViewReactionsStyleBuilder(
    public val context: Context,
    public val array: TypedArray,
) {

    public var bubbleColorTheirs: Int = context.color(R.color.stream_ui_grey_gainsboro)

    public var bubbleColorMine: Int = ContextCompat.getColor(context, R.color.stream_ui_grey_whisper)

    /**
     * Null is passed straight into the style unchanged, unlike the "mine" border color, which
     * always has a resource default.
     */
    public var bubbleBorderColorTheirs: Int? = null

    public var bubbleBorderColorMine: Int = ContextCompat.getColor(context, R.color.stream_ui_grey_whisper)

    public var bubbleBorderWidthTheirs: Float? = null

    /**
     * Reading the companion's lazy value computes the default width on first use, and later
     * builders reuse the cached Float.
     */
    public var bubbleBorderWidthMine: Float = ViewReactionsViewStyle.defaultBubbleBorderWidth.value

    /**
     * Stored as the enum's raw Int value, not the enum, so any Int assigned here reaches the style
     * unchecked.
     */
    public var messageOptionsUserReactionOrientation: Int = MessageOptionsUserReactionAlignment.BY_USER.value

    public var reactionSorting: ReactionSorting = ReactionSortingByFirstReactionAt

    /**
     * Each call makes a new style from the fields as they are now, so setting a field afterwards
     * leaves styles that were already built unchanged.
     */
    public fun build(): ViewReactionsViewStyle {
        return ViewReactionsViewStyle(
            bubbleBorderColorMine = bubbleBorderColorMine,
            bubbleBorderColorTheirs = bubbleBorderColorTheirs,
            bubbleColorMine = bubbleColorMine,
            bubbleColorTheirs = bubbleColorTheirs,
            bubbleBorderWidthMine = bubbleBorderWidthMine,
            bubbleBorderWidthTheirs = bubbleBorderWidthTheirs,
            totalHeight = context.dimen(R.dimen.stream_ui_view_reactions_total_height),
            horizontalPadding = context.dimen(R.dimen.stream_ui_view_reactions_horizontal_padding),
            itemSize = context.dimen(R.dimen.stream_ui_view_reactions_item_size),
            bubbleHeight = context.dimen(R.dimen.stream_ui_view_reactions_bubble_height),
            bubbleRadius = context.dimen(R.dimen.stream_ui_view_reactions_bubble_radius),
            largeTailBubbleCy = context.dimen(R.dimen.stream_ui_view_reactions_large_tail_bubble_cy),
            largeTailBubbleRadius = context.dimen(R.dimen.stream_ui_view_reactions_large_tail_bubble_radius),
            largeTailBubbleOffset = context.dimen(R.dimen.stream_ui_view_reactions_large_tail_bubble_offset),
            smallTailBubbleCy = context.dimen(R.dimen.stream_ui_view_reactions_small_tail_bubble_cy),
            smallTailBubbleRadius = context.dimen(R.dimen.stream_ui_view_reactions_small_tail_bubble_radius),
            smallTailBubbleOffset = context.dimen(R.dimen.stream_ui_view_reactions_small_tail_bubble_offset),
            verticalPadding = context.dimen(R.dimen.stream_ui_view_reactions_vertical_padding),
            messageOptionsUserReactionOrientation = messageOptionsUserReactionOrientation,
            reactionSorting = reactionSorting,
        )
    }

    // Unknown or missing values fall back to first-reaction order.
    public fun readReactionSorting(index: Int) {
        // A missing attribute reads as 0. For example, 2 selects sum-of-score order and 7 falls to
        // the else branch.
        when (array.getInt(index, 0)) {
            0 -> reactionSorting = ReactionSortingByFirstReactionAt
            1 -> reactionSorting = ReactionSortingByLastReactionAt
            2 -> reactionSorting = ReactionSortingBySumScore
            3 -> reactionSorting = ReactionSortingByCount
            else -> reactionSorting = ReactionSortingByFirstReactionAt
        }
    }
}
