package login

import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import database.DatabaseHelper
import labels.LabelHelper

/**
 * The sign-in form: the sign-in button posts the typed username and password
 * (FragmentAsyncTask 6); on success the event's data is downloaded, otherwise the reason is shown
 * in a popup titled [popupTitle].
 */
class LoginFormHandler(
    @JvmField val activity: BaseActivity,
    @JvmField val usernameField: EditText,
    @JvmField val passwordField: EditText
) : View.OnClickListener {

    /** The sign-in progress dialog. */
    @JvmField
    val progressDialog: ProgressDialog = ProgressDialog(activity).apply {
        isIndeterminate = true
        setCancelable(false)
    }

    /** The orientation the screen had before the sign-in locked it. */
    @JvmField
    var savedOrientation = 0

    /** The event's labels (label 9 names the username field). */
    val labels: LabelHelper
        get() = LabelHelper(getConference().config?.labels)

    fun getConference(): Conference = activity.getConference()

    fun getAppInfo(): AppInfo = activity.getAppInfo()

    fun getDbHelper(): DatabaseHelper = DatabaseHelper.getHelper(activity.applicationContext)

    override fun onClick(v: View?) {
        FragmentAsyncTask(this, 6).execute()
    }

    companion object {
        /** Title of the last error popup; blank gives the popup no title. */
        @JvmField
        var popupTitle: String = ""
    }
}
