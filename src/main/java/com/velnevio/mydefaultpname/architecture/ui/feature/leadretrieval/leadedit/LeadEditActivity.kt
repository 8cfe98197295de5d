package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * Edits the lead in the "LeadAccountID" extra. Holds the lead's photo state: [photoPath] is the
 * new (cropped) photo file, and [removePhotoFlag] "1" marks the photo for removal. Back returns
 * RESULT_OK with the lead id so the profile reloads.
 */
class LeadEditActivity : BaseActivity() {

    // Public backing field (lateinit), set from Java by the injector.
    lateinit var viewModelFactory: viewmodel.ViewModelFactory

    var removePhotoFlag: String = "0"
    var photoPath: String? = null
    lateinit var photoView: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        photoView = ImageView(this)
        val size = (120 * resources.displayMetrics.density).toInt()
        root.addView(photoView, LinearLayout.LayoutParams(size, size))
        setContentView(root)
        updatePhoto()
    }

    /** Shows the new photo, or none when the photo was removed or not yet chosen. */
    fun updatePhoto() {
        val path = photoPath
        if (path.isNullOrEmpty()) {
            photoView.setImageDrawable(null)
        } else {
            photoView.setImageURI(Uri.parse(path))
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val result = Intent().putExtra("LeadAccountID", intent.getStringExtra("LeadAccountID"))
        setResult(Activity.RESULT_OK, result)
        finish()
    }
}
