/*
 * Holds the text styles, action icons, per-action enabled flags and background used by the channel
 * actions dialog as one immutable ViewStyle value.
 */
package channel.actions

import android.graphics.drawable.Drawable
import io.getstream.chat.android.ui.font.TextStyle
import style.ViewStyle

internal data class ChannelActionsDialogViewStyle(
    // texts
    val memberNamesTextStyle: TextStyle,
    val memberInfoTextStyle: TextStyle,
    val itemTextStyle: TextStyle,
    val warningItemTextStyle: TextStyle,

    // control items and buttons
    val viewInfoIcon: Drawable,
    val viewInfoEnabled: Boolean,
    val leaveGroupIcon: Drawable,
    val leaveGroupEnabled: Boolean,
    val deleteConversationIcon: Drawable,
    val deleteConversationEnabled: Boolean,
    val cancelIcon: Drawable,
    val cancelEnabled: Boolean,
    val background: Drawable
) : ViewStyle
