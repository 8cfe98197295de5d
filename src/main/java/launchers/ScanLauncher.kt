package launchers

import android.app.Activity
import com.velnevio.mydefaultpname.conference.Conference

/** Opens what a scanned code points to. */
interface ScanLauncher {
    fun launch(activity: Activity, text: String, conference: Conference?)
}
