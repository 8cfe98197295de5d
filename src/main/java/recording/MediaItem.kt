package recording

import android.net.Uri

/** A media file picked from the device: its content URI, kind ("image", "video", "file"), MIME type, name, size in bytes and duration in seconds. */
class MediaItem(
    @JvmField val uri: Uri,
    @JvmField var type: String? = null,
    @JvmField val mimeType: String? = null,
    @JvmField var name: String? = null,
) {
    @JvmField var size: Long = 0
    @JvmField var durationSeconds: Long = 0
}
