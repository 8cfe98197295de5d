package login

import android.widget.Toast
import com.velnevio.microscopy.R

/** UI reactions of the sign-in form run on the main thread; kind 0: the sign-in could not be stored. */
class LoginUiAction(private val handler: LoginFormHandler, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> Toast.makeText(handler.activity, R.string.database_error, Toast.LENGTH_LONG).show()
        }
    }
}
