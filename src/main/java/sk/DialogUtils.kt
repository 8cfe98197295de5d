package sk

import io.getstream.chat.android.models.Attachment

/** Tells what kind of file a chat attachment carries when its type field alone does not say. */
object DialogUtils {

    /** A non-media file: type "file", or a MIME type that is not an image, video or audio. */
    @JvmStatic
    fun isFileAttachment(attachment: Attachment): Boolean {
        if (attachment.type == "file") return true
        val mime = attachment.mimeType ?: return false
        return !mime.startsWith("image/") && !mime.startsWith("video/") && !mime.startsWith("audio/")
    }

    /** A sound file or voice recording: type "audio" or "voiceRecording", or an audio MIME type. */
    @JvmStatic
    fun isAudioAttachment(attachment: Attachment): Boolean =
        attachment.type == "audio" || attachment.type == "voiceRecording" ||
            attachment.mimeType?.startsWith("audio/") == true
}
