/*
 * Runs one of several small jobs picked by kind, casting first and second to whatever that job
 * needs, so a mismatched pair fails with a ClassCastException at run time. Kind 0 sizes a radio
 * group, 1 closes the scan dialog, 2 opens a chat screen, 3 fetches event info and stores three
 * refresh intervals, 4 saves one lead, and any other value saves a list of leads.
 */
package app.actions2

import android.content.Intent
import android.widget.RadioButton
import android.widget.RadioGroup
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScanDialog
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerActivity
import com.velnevio.mydefaultpname.chat.ChatActivity
import com.velnevio.mydefaultpname.chat.ChatListActivity
import com.velnevio.mydefaultpname.chat.ChatListModel
import com.twitter.sdk.android.tweetui.l_2
import io.reactivex.rxjava3.functions.Action
import app.api.ApiClient
import app.lead.LeadRepository
import app.sync.queue.BatchTask
import footer.FilterFooter as AudioPermissions

class DispatchAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Action {
    override fun run() {
        // Values 0 to 4 each have a branch; every other value, negative ones included, falls
        // through to the list save.
        when (kind) {
            0 -> {
                first as AudioPermissions
                val radioGroup = second as RadioGroup
                // Give every radio button the width of the widest one
                var maxW = 0
                // The first pass finds the widest button: with buttons 80, 120 and 95 wide, maxW
                // ends at 120. An empty group leaves it at 0, and the second loop then does
                // nothing.
                for (i in 0 until radioGroup.childCount) {
                    val rb = radioGroup.getChildAt(i) as RadioButton
                    if (maxW < rb.width) maxW = rb.width
                }
                for (i in 0 until radioGroup.childCount) {
                    val rb = radioGroup.getChildAt(i) as RadioButton
                    val lp = rb.layoutParams as RadioGroup.LayoutParams
                    lp.width = maxW
                    lp.weight = 1f
                    // -1 is MATCH_PARENT, so each button also fills the group's height.
                    lp.height = -1
                    rb.layoutParams = lp
                }
            }
            1 -> {
                val dlg = first as LeadScanDialog
                val activity = second as LeadScannerActivity
                // The dialog is dismissed before the activity is told about it.
                dlg.dismiss()
                activity.onScanDialogDismissed()
            }
            2 -> {
                val activity = first as ChatListActivity
                val chatListModel = second as ChatListModel
                val intent = Intent(activity, ChatActivity::class.java)
                // The model travels under the key "model", so the chat screen has to read it with
                // that same key.
                intent.putExtra("model", chatListModel)
                activity.startActivity(intent)
            }
            3 -> {
                val eventId = first as String
                val token = second as String
                val url = "https://api.mobile.eventapp.example/api/v1/event/$eventId/info"
                // The request is executed and awaited inside run(), which returns only after the
                // server answers or the call throws.
                val response = ApiClient.service().getEventInfoDetails(token, url).execute()
                // When no body comes back this is null, and all three fallbacks below are stored.
                val eventInfo = response.body()

                // Fall back to 15 minutes, 5 minutes and 1 hour when the server sends no value
                val updateFrequency = eventInfo?.updateFrequency ?: 900000L
                val appUsersUpdateFrequency = eventInfo?.appUsersUpdateFrequency ?: 300000L
                val exhibitorsUpdateFrequency = eventInfo?.exhibitorsUpdateFrequency ?: 3600000L

                // All three intervals are written in one edit and applied together.
                val settings = l_2.p().edit()
                settings.putLong("updateFrequency", updateFrequency)
                settings.putLong("appUsersUpdateFrequency", appUsersUpdateFrequency)
                settings.putLong("exhibitorsUpdateFrequency", exhibitorsUpdateFrequency)
                settings.apply()
            }
            4 -> {
                val repo = first as LeadRepository
                val lead = second as LeadEntity
                repo.database.daoFor(LeadEntity::class.java).createOrUpdate(lead)
            }
            else -> {
                val repo = first as LeadRepository
                val leads = second as List<LeadEntity>
                val dao = repo.database.daoFor(LeadEntity::class.java)
                // The whole list goes to the DAO as a single batch task instead of one save per
                // lead.
                dao.callBatchTasks(BatchTask(4, leads, dao))
            }
        }
    }
}
