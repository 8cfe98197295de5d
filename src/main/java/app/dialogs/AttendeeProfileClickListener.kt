/*
 * Routes a click to a method on AttendeeProfileActivity chosen by the action code fixed at
 * construction. Codes 0 and 3 both call choosePhoto, 1 sends info and 2 cancels, passing on the
 * clicked view. Any other code falls to the cropper branch.
 */
package app.dialogs

import android.view.View
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageView

class AttendeeProfileClickListener(val activity: AttendeeProfileActivity,
                                   val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            CAMERA -> activity.choosePhoto()
            SEND_INFO -> activity.sendInfo(v)
            CANCEL -> activity.cancel(v)
            GALLERY -> activity.choosePhoto()
            // Any other action opens the square image cropper
            else -> CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1, 1)
                .setFixAspectRatio(true)
                .start(activity)
        }

    }

    /**
     * The codes are private, so callers must pass the raw values 0 to 3.
     */
    companion object {
        private val GALLERY = 0
        private val SEND_INFO = 1
        private val CANCEL = 2
        private val CAMERA = 3
    }
}
