package attachments

/** A file picked to send in chat: its kind ("image" or "file"), file name and MIME type. */
class AttachmentInfo(val type: String?, val name: String?, val mimeType: String?)
