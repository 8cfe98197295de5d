// Stand-in for the Stream Chat UI's DefaultMessageComposerOverlappingContent, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.content

import android.content.Context
import android.util.AttributeSet
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import io.getstream.log.StreamLog
import io.getstream.log.TaggedLogger

/**
 * The recording controls laid over the composer (the app inflates them into it). [h0] is the
 * "hold to record" hint popup while it is shown.
 */
class DefaultMessageComposerOverlappingContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    var h0: PopupWindow? = null

    private val logger: TaggedLogger by lazy { StreamLog.getLogger("Chat:OverlappingContent") }

    /** This view's logger. */
    fun o(): TaggedLogger = logger
}
