/*
 * An RxJava consumer that reacts to the outcome of a chat access token request for a banner
 * activity. The kind fixed at construction picks the branch: either a background token fetch is
 * scheduled, or chat is connected for the activity's current conference. The emitted value itself
 * is never read in either branch.
 */
package app.runtime

import com.velnevio.mydefaultpname.BannerActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.chat.ChatSupport
import com.velnevio.mydefaultpname.service.EventAccessTokenWorkService

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import io.reactivex.rxjava3.functions.Consumer

// kind 0 handles a failed token request, any other value a received chat access token.
class ChatTokenConsumer(private val activity: BannerActivity, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                // Fetch the token in the background once a network connection is available
                val eventId = activity.conference.eventId
                val accountId = activity.conference.account.accountID
                // The worker gets the event and account IDs under the keys "eventId" and
                // "accountId", so its reading side must use these exact keys.
                val inputData = Data.Builder()
                    .putString("eventId", eventId)
                    .putString("accountId", accountId)
                    .build()
                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
                val request = OneTimeWorkRequest.Builder(EventAccessTokenWorkService::class.java)
                    .setConstraints(constraints)
                    .setInputData(inputData)
                    .build()
                // With a fixed unique name and KEEP, a fetch that is already pending or running is
                // kept and this new request is dropped, so repeated failures don't stack up
                // duplicate fetches.
                WorkManager.getInstance(EventScribeApplication.appContext)
                    .enqueueUniqueWork("EventAccessTokenWorkService", ExistingWorkPolicy.KEEP, request)
            }
            else -> {
                val conference = activity.conference
                // The connection is made with the application instance rather than the activity,
                // using whatever conference the activity holds when the token arrives.
                ChatSupport.connect(EventScribeApplication.instance, conference)
            }
        }
    }
}
