package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.support.AppUtils
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.login.LoginActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.settings.SettingsInfo
import database.DatabaseHelper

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

    /** Leaves the first-run screen [activity], whose answer is stored, for the screen the routing names next. */
    @JvmStatic
    fun goOn(activity: Activity) {
        EventScribeApplication.clearSession()
        activity.startActivity(createIntent(activity))
        activity.finish()
    }

    /** Changes the signed-in account with [change] and stores it. */
    @JvmStatic
    fun storeAccount(context: Context, change: (AccountDetails) -> Unit) {
        val account = EventScribeApplication.getAccountDetails() ?: return
        change(account)
        DatabaseHelper.getInstance(context).daoFor(AccountDetails::class.java).update(account)
    }

    /** Changes the device's settings row with [change] and stores it (the row is made when none is stored). */
    @JvmStatic
    fun storeSettings(context: Context, change: (SettingsInfo) -> Unit) {
        val settings = EventScribeApplication.getSettings() ?: SettingsInfo()
        change(settings)
        DatabaseHelper.getInstance(context).daoFor(SettingsInfo::class.java).createOrUpdate(settings)
    }

    /**
     * Shows a first-run question on [activity] with two answers (no second button when [no] is
     * null). A tap hands the answer (true for [yes]) to [store] and goes on; with [noCloses] the
     * second answer only closes the screen.
     */
    @JvmStatic
    fun ask(activity: Activity, title: CharSequence?, text: CharSequence?, yes: CharSequence, no: CharSequence?,
            noCloses: Boolean = false, store: (Boolean) -> Unit) {
        activity.setContentView(R.layout.first_run_choice)
        activity.findViewById<TextView>(R.id.first_run_title).text = title
        activity.findViewById<TextView>(R.id.first_run_text).text = text
        activity.findViewById<Button>(R.id.first_run_yes).apply {
            this.text = yes
            setOnClickListener { store(true); goOn(activity) }
        }
        activity.findViewById<Button>(R.id.first_run_no).apply {
            if (no == null) visibility = View.GONE
            this.text = no
            setOnClickListener { if (noCloses) activity.finish() else { store(false); goOn(activity) } }
        }
    }
}
