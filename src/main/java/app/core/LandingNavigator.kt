package app.core

import android.content.Context
import android.content.Intent
import app.support.AppUtils
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.login.LoginActivity
import com.velnevio.mydefaultpname.settings.SettingsInfo

/**
 * Where the loaded event opens: a signed-in person goes on to the screen the first-run routing
 * names (AppUtils.getNextActivityIntent), anyone else to the event's sign-in screen.
 */
object LandingNavigator {
    @JvmStatic
    fun getInstance(): LandingNavigator = this

    @JvmStatic
    fun createIntent(context: Context): Intent {
        val account = EventScribeApplication.getAccountDetails()
        if (EventScribeApplication.getAppInfoInstance()?.loggedIn == true && account != null) {
            return AppUtils.getNextActivityIntent(context, account, EventScribeApplication.getSettings() ?: SettingsInfo(), false)
        }
        return Intent(context, LoginActivity::class.java)
    }
}
