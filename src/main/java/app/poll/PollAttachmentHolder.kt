package app.poll

import app.core.TaggedDelegate

/** The poll attachment of the message composer; [delegate] submits the poll the user made. */
class PollAttachmentHolder {
    @JvmField
    var delegate: TaggedDelegate? = null
}
