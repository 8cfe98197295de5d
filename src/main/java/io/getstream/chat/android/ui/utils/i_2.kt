package io.getstream.chat.android.ui.utils

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import io.getstream.chat.android.models.User

/** The span put on an `@mention` of [user]: drawn bold and without an underline. */
class i_2(@JvmField val user: User) : ClickableSpan() {
    override fun onClick(widget: View) {
        // A mention is marked up only; tapping it does nothing.
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.isFakeBoldText = true
    }
}
