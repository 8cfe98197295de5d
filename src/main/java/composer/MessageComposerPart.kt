package composer

import android.view.View
import messagecontext.ComposerContext
import recording.AudioPermissions

/** A part of the message composer (its send button, input, ...): it is given the composer's context and redrawn for each state. */
interface MessageComposerPart {
    fun attachContext(messageComposerContext: ComposerContext)

    fun renderState(state: AudioPermissions)

    /** The part's record-audio button, if it has one. */
    fun findRecordAudioButton(): View?
}
