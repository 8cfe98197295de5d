package recording

/** Why the attachments picked for a message cannot all be sent. */
public abstract class AttachmentLimitState
