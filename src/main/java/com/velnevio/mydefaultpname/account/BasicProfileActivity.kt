/*
 * Fills the given activity with a first name, last name and e-mail form, prefilled from the stored
 * account details. Save shows a popup naming the first blank field, or else stores the trimmed
 * values in the account. Skip calls l_2.D with "skippedRegistration", "1" and the account's event
 * id. Both buttons then call LandingNavigator.goOn.
 */
package com.velnevio.mydefaultpname.account

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import app.core.LandingNavigator
import com.twitter.sdk.android.tweetui.l_2
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity

/** First-run registration screen for the attendee's first name, last name and e-mail. */
class BasicProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showForm(this)
    }

    companion object {
        /**
         * Fills [activity] with the registration form (also delegate 6 of DelegatedActivity). Saving
         * stores the three fields in the account, each required; skipping is remembered for the
         * event. Both go on with the first-run routing.
         */
        @JvmStatic
        fun showForm(activity: Activity) {
            activity.setContentView(R.layout.basic_profile)
            val account = EventScribeApplication.getAccountDetails()
            // Each EditText is paired with its label resource, so a blank field can be named in
            // the error. With no account, every value passed to setText is null.
            val fields = listOf(
                Triple(R.id.basic_profile_first_name, R.string.first_name, account?.accountFirstName),
                Triple(R.id.basic_profile_last_name, R.string.last_name, account?.accountLastName),
                Triple(R.id.basic_profile_email, R.string.email, account?.accountEmail)
            ).map { (id, label, value) -> activity.findViewById<EditText>(id).apply { setText(value) } to label }
            activity.findViewById<android.view.View>(R.id.basic_profile_save).setOnClickListener {
                // Fields are checked in the order first, last, email. isBlank also catches
                // whitespace-only text, so "  " in the last name stops the save.
                val empty = fields.firstOrNull { it.first.text.isBlank() }
                if (empty != null) {
                    activity.startActivity(PopupActivity.createIntent(activity, activity.getString(R.string.data_entry_error),
                        activity.getString(R.string.required_entry, activity.getString(empty.second))))
                    return@setOnClickListener
                }
                // Destructuring takes the three values by position, so their order must match the
                // list above.
                val (first, last, email) = fields.map { it.first.text.toString().trim() }
                LandingNavigator.storeAccount(activity) {
                    it.accountFirstName = first; it.accountLastName = last; it.accountEmail = email
                }
                LandingNavigator.goOn(activity)
            }
            activity.findViewById<android.view.View>(R.id.basic_profile_skip).setOnClickListener {
                l_2.D("skippedRegistration", "1", account?.appEventID)
                LandingNavigator.goOn(activity)
            }
        }
    }
}
