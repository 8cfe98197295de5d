/*
 * Applies one int value to image and text views in a way chosen by mode. It is used as the tint of
 * a presented bitmap drawable, as a color filter after a load outside mode 3, as a drawable
 * resource id when a load fails in mode 3, and as text color in apply outside mode 1. Views are
 * cast without checks, so the view type must match the mode.
 */
package app.ui.support

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.work.a0_2
import bitmapdisplay.BitmapPresenter
import bitmapdisplay.PresentedBitmapDrawable
import butterknife.Action
import androidx.core.content.res.ResourcesCompat as DrawableLoader
import com.nostra13.universalimageloader.core.imageaware.ImageAware as ImageHolder
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware as ImageViewHolder
import imageload.ImageLoadListener
import com.nostra13.universalimageloader.core.assist.FailReason as LoadFailure

class ImageTargetAction(
    var color: Int,
    val mode: Int
) : Action<View>, ImageLoadListener, BitmapPresenter {

    /**
     * Defaults to color 0 and mode 3, so completed loads get no filter and failed loads look up
     * resource id 0.
     */
    constructor() : this(0, 3)

    override fun displayBitmap(bitmap: Bitmap, imageAware: ImageHolder) {
        // Any holder other than ImageViewAware throws before a drawable is built.
        if (imageAware !is ImageViewHolder) {
            throw IllegalArgumentException("ImageAware should wrap ImageView. ImageViewAware is expected.")
        }
        // Reads the current color, so changing color affects only bitmaps displayed afterwards.
        val colored = PresentedBitmapDrawable(bitmap, color)
        imageAware.setImageDrawable(colored)
    }

    override fun onLoadingStarted(view: View, imageUri: String) {
    }

    override fun onLoadingFailed(imageUri: String, view: View, failReason: LoadFailure) {
        when (mode) {
            // In mode 3 a failed load shows the drawable whose resource id is color. Other modes
            // leave the view unchanged.
            3 -> (view as ImageView).setImageDrawable(
                DrawableLoader.getDrawable(view.getResources(), color, null)
            )
        }
    }

    override fun onLoadingCancelled(view: View, imageUri: String) {
    }

    override fun onLoadingComplete(imageUri: String, view: View, loadedImage: Bitmap) {
        when (mode) {
            // Mode 3 leaves the loaded image unfiltered, and every other mode tints it with color.
            3 -> {}
            else -> (view as ImageView).setColorFilter(color)
        }
    }

    override fun apply(view: View, position: Int) {
        when (mode) {
            // Mode 1 requires an ImageView and passes it with color to a0_2.u. Every other mode
            // requires a TextView, or the cast throws ClassCastException.
            1 -> a0_2.u(view as ImageView, color)
            else -> (view as TextView).setTextColor(color)
        }
    }
}
