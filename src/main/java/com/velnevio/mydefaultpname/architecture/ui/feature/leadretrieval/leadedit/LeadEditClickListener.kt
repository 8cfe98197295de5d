/*
 * Handles clicks on the lead edit screen, choosing the action by the mode fixed at construction.
 * Mode 0 launches the image cropper activity for a result, and every other mode asks the activity
 * to save the lead.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.content.Intent
import android.os.Bundle
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView

class LeadEditClickListener(val activity: LeadEditActivity, private val mode: Int) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        when (mode) {
            0 -> {
                // Opens the cropper with a square, guideline-enabled crop
                val options = CropImageOptions().apply {
                    guidelines = CropImageView.Guidelines.ON
                    aspectRatioX = 1
                    aspectRatioY = 1
                    fixAspectRatio = true
                }
                options.validate()
                options.validate()
                val intent = Intent()
                intent.setClass(activity, CropImageActivity::class.java)
                // The options travel inside a nested Bundle under the extras key, with a null
                // source, so the cropper receives options but no preset image.
                val bundle = Bundle()
                bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
                intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                activity.startActivityForResult(intent, 203)
            }
            1 -> {
                activity.saveLead()
            }
            else -> {
                activity.saveLead()
            }
        }
    }
}
