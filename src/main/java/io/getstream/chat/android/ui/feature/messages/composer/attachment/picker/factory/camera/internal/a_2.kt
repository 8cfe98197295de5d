package io.getstream.chat.android.ui.feature.messages.composer.attachment.picker.factory.camera.internal

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore

/** The camera tab of the attachment picker: [h] opens the camera to take a picture to attach. */
class a_2(@JvmField val activity: Activity) {
    fun h() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (intent.resolveActivity(activity.packageManager) != null) {
            @Suppress("DEPRECATION")
            activity.startActivityForResult(intent, REQUEST_CAPTURE)
        }
    }

    companion object {
        const val REQUEST_CAPTURE = 5301
    }
}
