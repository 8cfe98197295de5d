package signin;

import android.widget.Toast;

import com.velnevio.microscopy.R;

/** Work posted to the UI thread during sign-in; kind 0 reports that the login could not be saved. */
public class SignInRunnable implements Runnable {
    private final SignInController controller;
    private final int kind;

    public SignInRunnable(SignInController controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            Toast.makeText(controller.activity, R.string.login_save_failed, Toast.LENGTH_LONG).show();
        }
    }
}
