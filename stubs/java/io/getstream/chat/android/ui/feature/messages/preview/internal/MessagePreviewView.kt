// Stand-in for the Stream Chat UI's MessagePreviewView, written from this app's calls.
package io.getstream.chat.android.ui.feature.messages.preview.internal

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** One message shown as a preview row (mention and search lists); the app inflates it. */
open class MessagePreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
