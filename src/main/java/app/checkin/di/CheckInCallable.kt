/*
 * Runs one blocking job and returns its result as Any. With kind 0 it reads the first AppUser row
 * in the local ORMLite database that matches the event, client and account. Otherwise it builds a
 * check-in URL from the scanner activity's fields and the shared config, fetches it, and parses
 * the JSON reply into a CheckInPostResponse. Owner and argument are cast by kind. Kind 0 needs a
 * DatabaseHolder0 and a String account ID, and other kinds need a CheckInScannerActivity and a
 * Ref.ObjectRef holding the scanned URL. A wrong pairing fails with ClassCastException.
 */
package app.checkin.di

import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.ServerRedirect
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ProfileUtils
import com.velnevio.mydefaultpname.presentations.checkins.CheckInPostResponse
import com.velnevio.mydefaultpname.qrcodes.CheckInScannerActivity
import com.google.gson.Gson
import com.j256.ormlite.dao.Dao
import java.io.IOException
import java.io.Serializable
import java.net.URL
import java.net.URLEncoder
import java.sql.SQLException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref

// Kind 0 looks up the app user of an account; any other kind sends the scanner's check-in request.
class CheckInCallable(
    @JvmField val owner: Any,
    @JvmField val eventId: String?,
    @JvmField val clientId: String?,
    @JvmField val argument: Serializable,
    @JvmField val kind: Int
) : Callable<Any> {

    @Throws(IOException::class, SQLException::class)
    override fun call(): Any {
        when (kind) {
            0 -> {
                val holder = owner as DatabaseHolder0
                val accountId = argument as String
                @Suppress("UNCHECKED_CAST")
                val dao = holder.database.getDao(AppUser::class.java) as Dao<AppUser, Any>
                val builder = dao.queryBuilder()
                // The three conditions are joined with and, so a row must match event, client and
                // account together.
                builder.where().eq("appEventID", eventId).and().eq("appClientID", clientId).and().eq("accountID", accountId)
                val user: AppUser? = dao.queryForFirst(builder.prepare())
                // queryForFirst gives null when no row matches, and an empty AppUser is returned
                // then, so kind 0 never returns null.
                return user ?: AppUser()
            }
            else -> {
                val activity = owner as CheckInScannerActivity
                // The scanned URL arrives wrapped in a Ref.ObjectRef, and its element must be a
                // String or the cast below throws.
                val scanUrlRef = argument as Ref.ObjectRef<*>
                val response: CheckInPostResponse
                // scanMode 0 sends an attendant scan to the checkIn2021-01 script. Any other mode
                // sends a self check-in to the checkIn2019-01 script with the same parameters.
                if (activity.scanMode == 0) {
                    // Each !! throws NullPointerException before any network call if the event,
                    // the client or an activity field is unset.
                    val event = eventId!!
                    val client = clientId!!
                    val presentationId = activity.presentationId!!
                    val accountId = activity.accountId!!
                    val scanUrl = scanUrlRef.element as String
                    val checkInRule = activity.checkInRule!!
                    val info = EventScribeApplication.getConfigInfo()
                    // The config is stored on the activity before the request, so the activity
                    // keeps the values used in the URL even if the request then fails.
                    activity.configInfo = info

                    // The 12 values fill the 12 placeholders in order. The scanned URL is
                    // URL-encoded so its own characters stay inside the scanURL parameter; for
                    // example "a b&c" becomes "a+b%26c".
                    val fmt = ProfileUtils.formatChecked(
                        arrayOf<Any?>(
                            "https://www.checkins.example", event, client, presentationId, accountId, URLEncoder.encode(scanUrl, "UTF-8"), checkInRule,
                            "GM-07-28-2025", info.checkInQRFormat, info.checkInMagnetSync,
                            info.checkInPlannerSync, info.checkInMagnetTaskID
                        ), 12,
                        "%s/app/checkins/checkIn2021-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&source=Attendant&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=%s&scanURLtype=%s&checkinMagnetSynch=%s&checkinPlannerSynch=%s&checkinMagnetTaskID=%s",
                        "format(...)"
                    )

                    // The formatted URL goes through ServerRedirect.redirect before it is opened.
                    // The whole reply is read into memory and decoded as UTF-8, and an I/O failure
                    // leaves call as IOException.
                    val body = String(URL(ServerRedirect.redirect(fmt)).readBytes(), Charsets.UTF_8)
                    response = Gson().fromJson(body, CheckInPostResponse::class.java)
                } else {
                    val event = eventId!!
                    val client = clientId!!
                    val presentationId = activity.presentationId!!
                    val accountId = activity.accountId!!
                    val scanUrl = scanUrlRef.element as String
                    val checkInRule = activity.checkInRule!!
                    val info = EventScribeApplication.getConfigInfo()
                    activity.configInfo = info

                    // The values and their order match the attendant request; only the script path
                    // and source=Self differ.
                    val fmt = ProfileUtils.formatChecked(
                        arrayOf<Any?>(
                            "https://www.checkins.example", event, client, presentationId, accountId, URLEncoder.encode(scanUrl, "UTF-8"), checkInRule,
                            "GM-07-28-2025", info.checkInQRFormat, info.checkInMagnetSync,
                            info.checkInPlannerSync, info.checkInMagnetTaskID
                        ), 12,
                        "%s/app/checkins/checkIn2019-01.asp?eventID=%s&clientID=%s&OS=Android&presentationID=%s&source=Self&accountIdUser=%d&scanURL=%s&mode=In&rule=%s&version=%s&scanURLtype=%s&checkinMagnetSynch=%s&checkinPlannerSynch=%s&checkinMagnetTaskID=%s",
                        "format(...)"
                    )

                    val body = String(URL(ServerRedirect.redirect(fmt)).readBytes(), Charsets.UTF_8)
                    response = Gson().fromJson(body, CheckInPostResponse::class.java)
                }
                return response
            }
        }
    }
}
