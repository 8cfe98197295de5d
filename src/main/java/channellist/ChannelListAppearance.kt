package channellist

import android.graphics.drawable.Drawable
import io.getstream.chat.android.ui.font.TextStyle

/** How the channel list and its items are drawn; the parameter order is the one a0_2.n passes. */
data class ChannelListAppearance(
    val channelOptionsIcon: Drawable,
    val channelDeleteIcon: Drawable,
    val swipeListenerEnabled: Boolean,
    val isMoreOptionsEnabled: Boolean,
    val optionsViewsEnabled: Boolean,
    val channelItemBackgroundColor: Int,
    val channelItemBackgroundColorAlt: Int,
    val channelItemTitleTextStyle: TextStyle,
    val channelItemMessageTextStyle: TextStyle,
    val channelItemMessageDateTextStyle: TextStyle,
    val channelItemCheckImageSingle: Drawable,
    val channelItemCheckImageDouble: Drawable,
    val channelItemClockImage: Drawable,
    val channelItemInviteBadgeColor: Int,
    val channelItemInviteBadgeTextStyle: TextStyle,
    val channelItemUnreadBadgeColor: Int,
    val channelItemMutedIcon: Drawable,
    val channelListDivider: Drawable,
    val channelLoadingView: Int,
    val channelEmptyStateView: Int,
    val channelListLoadingMoreView: Int,
    /** The list's edge-effect colour; null keeps the platform's. */
    val cellStyle: Int?,
    val channelItemOnlineIndicatorEnabled: Boolean,
    val latestMessageDateEnabled: Boolean,
    val itemHeight: Int,
    val itemMarginStart: Int,
    val itemMarginEnd: Int,
    val verticalTextContainerMarginStart: Int,
    val spacerHeight: Int,
    val spacerPosition: Float,
)
