package tasks

import com.velnevio.mydefaultpname.base.BaseActivity

/**
 * A delayed UI step picked by kind. Kind 16: the home wall has been built, so its loading bar is
 * hidden (the activity's own hideLoading skips a finishing or destroyed screen).
 */
class CaseRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            16 -> (target as BaseActivity).hideLoading()
        }
    }
}
