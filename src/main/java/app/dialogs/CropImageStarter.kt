package app.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

// The cropper's start-by-builder call under the name AttendeeProfileClickListener uses.

/** A builder of the cropper screen for [source] (null: the cropper lets the user pick from the gallery or camera). */
fun CropImage.activity(source: Uri?) = CropImageStarter(source)

/** Collects the cropper's options and starts it for a result under request code 203. */
class CropImageStarter(private val source: Uri?) {
    private val options = CropImageOptions()

    fun setGuidelines(guidelines: CropImageView.Guidelines) = apply { options.guidelines = guidelines }

    fun setAspectRatio(x: Int, y: Int) = apply {
        options.aspectRatioX = x
        options.aspectRatioY = y
        options.fixAspectRatio = true
    }

    fun setFixAspectRatio(fix: Boolean) = apply { options.fixAspectRatio = fix }

    /** Starts the cropper; its result comes back to [activity]'s onActivityResult with request code 203. */
    fun start(activity: Activity) {
        options.a()
        val bundle = Bundle()
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, source)
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options)
        val intent = Intent(activity, CropImageActivity::class.java)
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle)
        activity.startActivityForResult(intent, 203)
    }
}
