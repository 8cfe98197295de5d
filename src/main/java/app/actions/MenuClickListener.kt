/*
 * Turns a tap on a menu view into one fixed action chosen by the integer given at construction:
 * going back, opening the lead list or a wait popup, requesting camera permission, opening lead or
 * general settings, or handing a new event object to e_2.c().f. MenuItemData builds it with 0 for
 * an entry that does nothing and 1 for a back entry. The code never changes after construction, so
 * an instance always runs the same branch, and every code outside 0 to 9 falls to the last branch.
 */
package app.actions

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings.LeadSettingsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.twitter.sdk.android.tweetui.l_2
import permissions.ScannerPermissionCallback as PermissionCallback
import app.nav.Navigator
import dr.e_2
import events.ConnectivityEvent
import events.NotesEditEvent
import events.EditLeadEvent
import events.QuestionsEvent
import events.ActionsEvent
import events.SelectEvent

class MenuClickListener(private val action: Int) : View.OnClickListener {

    private fun handleClick(view: View) { }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // no-op
            }

            1 -> {
                // Go back
                val activity = view.context as Activity
                // Requires the view to sit in an Activity's context; the cast throws otherwise.
                activity.onBackPressed()
            }

            2 -> {
                e_2.c().f(ConnectivityEvent())
            }

            3 -> {
                // Show a wait popup while leads are being pushed, else open the lead list
                val context = view.context
                // Both branches add FLAG_ACTIVITY_NEW_TASK because the context is only typed as a
                // Context, and starting an activity from a non-activity context needs that flag.
                if (l_2.b(context)) {
                    val intent = PopupActivity.createIntent(
                        context,
                        context.getString(R.string.please_wait),
                        context.getString(R.string.lead_pushing_alert_msg)
                    )
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                } else {
                    val intent = Intent(context, LeadListActivity::class.java)
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }

            4 -> {
                e_2.c().f(NotesEditEvent())
            }

            5 -> {
                e_2.c().f(EditLeadEvent())
            }

            6 -> {
                e_2.c().f(QuestionsEvent())
            }

            7 -> {
                // Request camera permission
                val currentActivity = view.context as BaseActivity
                val permissions = arrayOf(Manifest.permission.CAMERA)
                // Only the camera permission is asked for, and the outcome goes to a
                // PermissionCallback built around the same activity, which must be a BaseActivity
                // for the cast to succeed.
                currentActivity.checkPermissions(permissions, PermissionCallback(currentActivity, 0))
            }

            8 -> {
                e_2.c().f(ActionsEvent())
            }

            9 -> {
                // Lead settings from the tertiary menu, otherwise the general settings
                val parent = view.parent as View
                // The choice rests on the immediate parent's id: this action in the tertiary icon
                // row opens lead settings, and anywhere else it opens general settings through
                // Navigator.
                if (parent.id == R.id.tertiary_menu_icons) {
                    val intent = Intent(view.context, LeadSettingsActivity::class.java)
                    view.context.startActivity(intent)
                } else {
                    Navigator.openSettings(view.context, 0)
                }
            }

            else -> {
                // Any code outside 0 to 9, including negative ones, ends here.
                e_2.c().f(SelectEvent())
            }
        }
    }
}
