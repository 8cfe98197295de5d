// Stand-in for the Stream Chat UI's UserAvatarView, written from this app's calls.
package io.getstream.chat.android.ui.widgets.avatar

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A user's avatar in a message item; the app's item binding holds it. */
class UserAvatarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
