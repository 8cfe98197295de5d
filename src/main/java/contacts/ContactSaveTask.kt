/*
 * On a shared single-thread executor, crops the bitmap to a centred square, then posts to the main
 * thread to wrap it in a circular drawable and set it on the weakly held view.
 */
package contacts

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * Makes a round avatar from a loaded bitmap off the main thread and shows it in [imageView]
 * (if the view is still there).
 */
class ContactSaveTask(private val params: ContactSaveParams, imageView: ImageView) {
    /**
     * Held weakly so a pending crop does not keep a closed screen's view alive; if the view is
     * collected, the main-thread step does nothing.
     */
    private val viewRef = WeakReference(imageView)

    fun execute(bitmap: Bitmap) {
        EXECUTOR.execute {
            val size = Math.min(bitmap.width, bitmap.height)
            // Centre crop: a 200x100 bitmap gives side 100, starting at x 50 and y 0.
            val square = Bitmap.createBitmap(bitmap, (bitmap.width - size) / 2, (bitmap.height - size) / 2, size, size)
            MAIN.post {
                val view = viewRef.get() ?: return@post
                // Falls back to the view's own context when params holds none.
                val context = params.context ?: view.context
                val drawable = RoundedBitmapDrawableFactory.create(context.resources, square)
                drawable.isCircular = true
                view.setImageDrawable(drawable)
            }
        }
    }

    private companion object {
        val EXECUTOR = Executors.newSingleThreadExecutor()
        val MAIN = Handler(Looper.getMainLooper())
    }
}
