// Stand-in for the Stream Chat UI's DefaultMessageComposerFooterContent, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.composer.content

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The composer's footer area (the also-send-to-channel box); the app wires its check box. */
open class DefaultMessageComposerFooterContent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
