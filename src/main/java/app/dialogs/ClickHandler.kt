/*
 * Answers a button or list choice in an Android dialog with behaviour chosen by kind, casting
 * target to the type that kind expects. The targets are the profile and lead-edit activities for
 * photo removal or cropping, the lead scanner, an ActionHost, the chat list, an i0_2, a Context,
 * the slide show, or the cache settings fragment. Every branch depends on that pairing, so a
 * handler built with a mismatched target throws on the cast when clicked. Most branches dismiss
 * the dialog themselves; kinds 0, 1 and 9 do not.
 */
package app.dialogs

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.os.Bundle
import android.provider.Settings
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.SlideShowActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.attendees.AttendeeProfileActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.chat.ChatListActivity
import com.velnevio.mydefaultpname.home.LicenseViewModel
import com.velnevio.mydefaultpname.janus.settings.JanusSettingsFragment
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import io.getstream.chat.android.ui.feature.messages.list.i0_2
import app.common.ActionHost
import app.nav.Navigator
import app.support.AppUtils
import slides.SlideHolder
import cache.CacheClearTask

class ClickHandler(val target: Any, val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> { // AttendeeProfileActivity
                val activity = target as AttendeeProfileActivity
                // which is 0 for the first choice of a list dialog, and that choice clears the
                // photo; any other value, including a button constant, opens the cropper.
                if (which == 0) {
                    activity.removePhoto = true
                    activity.updatePhoto()
                } else {
                    // Launch the cropper with a fixed 1:1 aspect ratio
                    val guidelines = CropImageView.Guidelines.ON
                    val initialWidth = 1
                    val initialHeight = 1
                    val fixAspectRatio = true
                    val crop = CropImageOptions().apply {
                        f = guidelines
                        v = initialWidth
                        w = initialHeight
                        u = fixAspectRatio
                        a()
                    }
                    crop.a()
                    val intent = Intent()
                    intent.setClass(activity, CropImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", crop)
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    // The options travel in a Bundle under CROP_IMAGE_EXTRA_BUNDLE with a null
                    // source, and the crop result returns to this activity's onActivityResult with
                    // request code 203.
                    activity.startActivityForResult(intent, 203)
                }
            }
            1 -> { // LeadEditActivity
                val activity = target as LeadEditActivity
                if (which == 0) {
                    // Unlike kind 0, removal here is recorded as the string flag "1", and the
                    // photo path is cleared before the view refreshes.
                    activity.removePhotoFlag = "1"
                    activity.photoPath = null
                    activity.updatePhoto()
                } else {
                    // Launch the cropper with a fixed 1:1 aspect ratio
                    val guidelines = CropImageView.Guidelines.ON
                    val initialWidth = 1
                    val initialHeight = 1
                    val fixAspectRatio = true
                    val crop = CropImageOptions().apply {
                        f = guidelines
                        v = initialWidth
                        w = initialHeight
                        u = fixAspectRatio
                        a()
                    }
                    crop.a()
                    val intent = Intent()
                    intent.setClass(activity, CropImageActivity::class.java)
                    val bundle = Bundle()
                    bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
                    bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", crop)
                    intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                    activity.startActivityForResult(intent, 203)
                }
            }
            2 -> { // LeadScannerActivity
                val scanner = target as LeadScannerActivity
                dialog.dismiss()
                scanner.resumeScanning()
            }
            3 -> { // ActionHost
                val host = target as ActionHost
                dialog.dismiss()
                // primary may be null, and then the dialog just closes; otherwise the device's
                // ANDROID_ID and AppUtils.deviceName are passed to requestLicense on the host's
                // license view model.
                val activity = host.primary as BaseActivity?
                if (activity != null) {
                    val id: String = Settings.Secure.getString(
                        activity.contentResolver,
                        "android_id"
                    )
                    val deviceName: String = AppUtils.deviceName
                    val viewModel: LicenseViewModel = host.licenseViewModel()
                    viewModel.requestLicense(id, deviceName)
                }
            }
            4 -> { // ChatListActivity
                val activity = target as ChatListActivity
                // The refresh is skipped when chatListHelper is null, but the dialog is still
                // dismissed.
                activity.chatListHelper?.refresh()
                dialog.dismiss()
            }
            5, 6 -> { // message list action
                // Kinds 5 and 6 behave the same: after the dialog closes, the target is cast to
                // i0_2 and invoked.
                dialog.dismiss()
                (target as i0_2).invoke()
            }
            7 -> { // Context
                val context = target as Context
                dialog.dismiss()
                // Opens the store listing for this app's own package name.
                Navigator.openAppStoreListing(context, context.packageName)
            }
            8 -> { // SlideShowActivity
                val activity = target as SlideShowActivity
                // Works on the slide at currentSlideIndex: its paths are emptied, the empty list
                // is saved for that page id, and its drawing view is invalidated so the cleared
                // drawing is redrawn.
                val slide = activity.slideHolders[activity.currentSlideIndex] as SlideHolder
                slide.paths.clear()
                activity.saveDrawing(slide.paths, slide.pageId)
                (activity.slideHolders[activity.currentSlideIndex] as SlideHolder).drawingView.invalidate()
                dialog.dismiss()
            }
            9 -> { // JanusSettingsFragment
                val fragment = target as JanusSettingsFragment
                fragment.progressDialog.setMessage(
                    fragment.getString(R.string.removing_cached_event_content)
                )
                // The progress dialog is shown before the clearing starts on AsyncTask's executor,
                // and the clicked dialog is handed to CacheClearTask rather than dismissed here.
                fragment.progressDialog.show()
                AsyncTask.execute(CacheClearTask(fragment, dialog))
            }
            else -> { // ActionHost: open the app's details settings
                val host = target as ActionHost
                dialog.dismiss()
                val intent = Intent(
                    "android.settings.APPLICATION_DETAILS_SETTINGS"
                )
                // Unlike kind 3, this branch uses host.secondary, which must be a MeetingActivity;
                // the package: URI points the system settings screen at this app's details.
                val activity = host.secondary as MeetingActivity
                val uri = Uri.fromParts("package", activity.packageName, null)
                intent.data = uri
                activity.startActivity(intent)
            }
        }
    }
}
