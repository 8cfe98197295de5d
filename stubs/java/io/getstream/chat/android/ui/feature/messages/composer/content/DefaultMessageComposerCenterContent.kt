// Stand-in for the Stream Chat UI's DefaultMessageComposerCenterContent, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The composer's text area; [f] is told the text on every change (the app's watcher calls it). */
class DefaultMessageComposerCenterContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    var f: ((String) -> Unit)? = null
}
