/*
 * Inflates send_message_button_view into this FrameLayout, which acts as a MessageComposerPart,
 * and routes clicks on its btnSendMessage image through a ClickDispatcher built with this view and
 * 11. The message and text fields only hold values set from outside, since no member shown here
 * reads them. The composer callbacks change no state, and no record-audio button is offered.
 */
package com.velnevio.mydefaultpname.utils.ui

import app.actions.ClickDispatcher
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.velnevio.microscopy.R
import composer.MessageComposerPart
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.ui.viewmodel.messages.a_2
import messagecontext.ComposerContext
import recording.AudioPermissions

/**
 * Send Button for input message component
 */
class CustomMessageSendButton @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = DEFAULT_VALUE) :
    FrameLayout(context, attrs, defStyleAttr), MessageComposerPart {

    var viewModel: a_2? = null
    var pendingMessage: Message? = null
    var quotedMessage: Message? = null
    var replyMessage: Message? = null
    private var pendingText: String? = null
    var draftText = ""

    private val sendButton: ImageView

    init {
        // With attachToRoot set to true, the layout becomes a child of this view and the call
        // returns this view.
        val rootView = LayoutInflater.from(context).inflate(R.layout.send_message_button_view, this, true)
        sendButton = rootView.findViewById(R.id.btnSendMessage)
        sendButton.setOnClickListener(
                ClickDispatcher(this, 11)
        )
    }

    override fun attachContext(messageComposerContext: ComposerContext) {
        messageComposerContext.javaClass
    }

    override fun renderState(state: AudioPermissions) {
    }

    override fun findRecordAudioButton(): View? = null

    private companion object {
        /**
         * With the default of 0, no default style attribute is applied.
         */
        private const val DEFAULT_VALUE = 0
    }


}
