package login

import android.app.Activity
import android.app.ProgressDialog
import android.view.View
import android.widget.EditText
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentAsyncTask
import com.velnevio.mydefaultpname.apps.AppInfo
import labels.LabelHelper

/**
 * The forgot-password form's send button: asks the server to send the account of the typed email
 * by [transmitMethod] (FragmentAsyncTask 5); the screen closes with RESULT_OK when it was sent.
 */
class SocialClickListener(
    @JvmField val activity: Activity,
    private val appInfo: AppInfo,
    @JvmField val labels: LabelHelper,
    private val emailField: EditText?,
    @JvmField val transmitMethod: String?
) : View.OnClickListener {
    @JvmField
    var email: String? = null

    lateinit var progressDialog: ProgressDialog

    @JvmField
    var savedOrientation = 0

    private var task: FragmentAsyncTask? = null

    fun getAppInfo(): AppInfo = appInfo

    override fun onClick(v: View?) {
        email = emailField?.text?.toString()?.trim()
        task = FragmentAsyncTask(this, 5).also { it.execute() }
    }

    /** Cancelling the progress dialog stops the request. */
    fun cancel() {
        task?.cancel(true)
        activity.requestedOrientation = savedOrientation
    }
}
