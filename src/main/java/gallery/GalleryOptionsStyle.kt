package gallery

import android.graphics.drawable.Drawable
import io.getstream.chat.android.ui.font.TextStyle

/** Look of the attachment gallery's options menu: text, background, and each option's switch and icon. */
data class GalleryOptionsStyle(
    val textStyle: TextStyle,
    val backgroundColor: Int,
    val replyOptionEnabled: Boolean,
    val replyOptionDrawable: Drawable,
    val showInChatOptionEnabled: Boolean,
    val showInChatOptionDrawable: Drawable,
    val saveMediaOptionEnabled: Boolean,
    val saveMediaOptionDrawable: Drawable,
    val deleteOptionEnabled: Boolean,
    val deleteOptionDrawable: Drawable,
    val deleteOptionTextColor: Int,
)
