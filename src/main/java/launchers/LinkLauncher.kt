package launchers

import android.app.Activity
import android.widget.Toast
import app.nav.Navigator
import com.velnevio.mydefaultpname.conference.Conference

/** Opens a scanned web address; other text is shown as it is. */
class LinkLauncher : ScanLauncher {
    override fun launch(activity: Activity, text: String, conference: Conference?) {
        if (text.startsWith("http://") || text.startsWith("https://")) {
            Navigator.openWebLink(activity, text)
        } else {
            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
        }
    }
}
