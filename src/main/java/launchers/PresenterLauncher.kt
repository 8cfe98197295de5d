package launchers

import android.app.Activity
import app.nav.Navigator
import com.velnevio.mydefaultpname.conference.Conference

/**
 * Opens a code scanned from a presenter's page: a web address opens as a link, any other code
 * opens the details of the presenter the scanner was started for.
 */
class PresenterLauncher(private val presenterId: String?, @Suppress("unused") private val kind: Int) : ScanLauncher {
    override fun launch(activity: Activity, text: String, conference: Conference?) {
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Navigator.openWebLink(activity, text)
        } else {
            Navigator.openPresenter(activity, presenterId)
        }
    }
}
