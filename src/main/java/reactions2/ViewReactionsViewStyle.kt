/*
 * Immutable style values for a reactions view, filled in by ViewReactionsStyleBuilder. Being a
 * data class, it gets equality and copy over all twenty fields.
 */
package reactions2

import io.getstream.chat.android.models.ReactionSorting
import reactions2.DefaultBubbleBorderWidth as n_2

import style.ViewStyle

public data class ViewReactionsViewStyle(
    val bubbleBorderColorMine: Int,
    val bubbleBorderColorTheirs: Int?,
    val bubbleColorMine: Int,
    val bubbleColorTheirs: Int,
    val bubbleBorderWidthMine: Float,
    val bubbleBorderWidthTheirs: Float?,
    val totalHeight: Int,
    val horizontalPadding: Int,
    val itemSize: Int,
    val bubbleHeight: Int,
    val bubbleRadius: Int,
    val largeTailBubbleCy: Int,
    val largeTailBubbleRadius: Int,
    val largeTailBubbleOffset: Int,
    val smallTailBubbleCy: Int,
    val smallTailBubbleRadius: Int,
    val smallTailBubbleOffset: Int,
    val verticalPadding: Int,
    val messageOptionsUserReactionOrientation: Int,
    val reactionSorting: ReactionSorting,
) : ViewStyle {
    public companion object {
        /**
         * The aliased DefaultBubbleBorderWidth object acts as the lazy initializer. It runs on the
         * first read of value and its Float is cached after that.
         */
        public val defaultBubbleBorderWidth: Lazy<Float> =
            lazy(n_2(13))
    }
}
