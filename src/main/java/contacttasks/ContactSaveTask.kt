/*
 * On a single-thread executor, loads the photo named by photo from the fixed photo URL, compresses
 * it to JPEG at quality 90, and hands the bytes with the application context to callback.
 */
package contacttasks

import android.graphics.Bitmap
import callbacks.AttachmentCallback
import com.velnevio.mydefaultpname.EventScribeApplication
import java.io.ByteArrayOutputStream
import java.util.concurrent.Executors

/** Off the main thread, loads the person's photo (a file name under the photo folder) and hands it to [callback]. */
class ContactSaveTask {
    @JvmField var callback: AttachmentCallback? = null
    @JvmField var photo: String? = null

    fun execute() {
        val context = EventScribeApplication.getInstance()
        val loader = images.ImageLoader.shared(context)
        EXECUTOR.execute {
            // A null or empty photo name, or a failed load, gives null bytes, and the callback is
            // still called with them.
            val bytes = photo?.takeIf { it.isNotEmpty() }?.let {
                runCatching { loader.loadImageSync(PHOTO_URL + it) }.getOrNull()
            }?.let { bitmap ->
                ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            }
            // Anything the callback throws is caught and dropped on the worker thread.
            runCatching { callback?.onAttachment(context, bytes) }
        }
    }

    private companion object {
        const val PHOTO_URL = "http://www.eventhost.example/Uploads/eventhost/photos/"
        val EXECUTOR = Executors.newSingleThreadExecutor()
    }
}
