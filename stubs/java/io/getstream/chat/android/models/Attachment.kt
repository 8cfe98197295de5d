// Stand-in for the Stream Chat client's Attachment model, written from this app's calls.
package io.getstream.chat.android.models

import io.getstream.result.Error
import java.io.File

/** A file, image, link preview or other payload carried by a message. */
data class Attachment(
    val type: String? = null,
    val title: String? = null,
    val text: String? = null,
    val name: String? = null,
    val titleLink: String? = null,
    val ogUrl: String? = null,
    val imageUrl: String? = null,
    val assetUrl: String? = null,
    val thumbUrl: String? = null,
    val mimeType: String? = null,
    val fileSize: Int = 0,
    /** The local file still to be uploaded, if any. */
    val upload: File? = null,
    val uploadState: UploadState? = null,
    val extraData: Map<String, Any?> = emptyMap(),
) {
    /** Progress of sending [upload]. */
    sealed class UploadState {
        object Idle : UploadState()
        data class InProgress(val bytesUploaded: Long, val totalBytes: Long) : UploadState()
        object Success : UploadState()
        data class Failed(val error: Error) : UploadState()
    }
}
