package polls

import io.getstream.chat.android.models.PollConfig

/** A screen that opened the create-poll dialog; its [pollListener] gets the chosen poll (null when dismissed). */
interface PollPickerHost {
    val pollListener: PollListener?

    fun interface PollListener {
        fun onPollConfig(config: PollConfig?)
    }
}
