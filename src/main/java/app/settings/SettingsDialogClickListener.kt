/*
 * Acts on a click in a settings dialog according to the mode fixed at construction, ignoring which
 * button was pressed. Mode 0 opens LogoutPopupActivity with the current event ID, and any other
 * mode schedules AccountDeleteWorkService with the stored account details. The dialog is dismissed
 * in both cases.
 */
package app.settings

import android.content.DialogInterface
import android.content.Intent
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDeleteWorkService
import com.velnevio.mydefaultpname.account.LogoutPopupActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import java.util.HashMap

class SettingsDialogClickListener(private val activity: SettingsActivity, private val mode: Int) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (mode == 0) {
            val appEventID = EventScribeApplication.getAppInfo().appEventID
            val intent = Intent(activity, LogoutPopupActivity::class.java)
            intent.putExtra("eventId", appEventID)
            activity.startActivity(intent)
            dialog.dismiss()
        } else {
            val map = HashMap<String, Any?>()
            map["accountID"] = EventScribeApplication.getAppInfo().accountID
            map["accountKey"] = EventScribeApplication.getAppInfo().accountKey
            map["accountEventID"] = EventScribeApplication.getAppInfo().accountEventID
            map["accountClientID"] = EventScribeApplication.getAppInfo().appClientID
            // putAll throws IllegalArgumentException for any value type that WorkManager Data
            // cannot hold.
            val inputData = Data.Builder().putAll(map).build()
            val request = OneTimeWorkRequest.Builder(AccountDeleteWorkService::class.java)
                .setInputData(inputData)
                .build()
            // REPLACE cancels any queued or running AccountDeleter work first, so repeated clicks
            // leave a single job.
            WorkManager.getInstance(EventScribeApplication.instance.applicationContext)
                .enqueueUniqueWork("AccountDeleter", ExistingWorkPolicy.REPLACE, request)
            dialog.dismiss()
        }
    }
}
