package avatar

import io.getstream.chat.android.ui.font.TextStyle
import io.getstream.chat.android.ui.widgets.avatar.AvatarShape
import io.getstream.chat.android.ui.widgets.avatar.OnlineIndicatorPosition

/** How an avatar is drawn: border, initials for users and groups, online dot and outline. */
data class AvatarAppearance(
    val avatarBorderWidth: Int,
    val avatarBorderColor: Int,
    val avatarInitialsTextStyle: TextStyle,
    val needGroupInitialsStyle: TextStyle,
    val needOnlineIndicator: Boolean,
    val onlineIndicatorPosition: OnlineIndicatorPosition,
    /** The colour of the online dot. */
    val onlineIndicatorDrawable: Int,
    val onlineIndicatorBorderColor: Int,
    val avatarBoxShape: AvatarShape,
    val avatarBoxCornerRadius: Float,
)
