package signin;

import android.app.Activity;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.fragments.ProgressDialogFragment;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.conference.Conference;

import database.DatabaseHelper;

/**
 * The sign-in screen's state as the login tasks see it: the screen, its progress dialog and the
 * button that starts a login.
 */
public class SignInController {
    public Activity activity;
    public ProgressDialogFragment progressDialog;
    public View actionButton;
    public View.OnClickListener actionClickListener;
    /** The app being signed in to. */
    public AppInfo appInfo;

    public SignInController(Activity activity, AppInfo appInfo) {
        this.activity = activity;
        this.appInfo = appInfo;
    }

    /** Dismisses the progress dialog, if one is showing. */
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isAdded()) {
            progressDialog.dismissAllowingStateLoss();
        }
        progressDialog = null;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public DatabaseHelper getDatabaseHelper() {
        return DatabaseHelper.getHelper(activity);
    }

    public Conference getConference() {
        return EventScribeApplication.getConference();
    }
}
