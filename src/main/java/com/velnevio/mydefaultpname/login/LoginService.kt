/*
 * Logs a user into an event app by reading event, client and account ids from an intent, posting
 * them as a form to the app's launchpad URL and parsing the XML reply into account details. If no
 * app record is stored for the event yet, loadContainer requests container data and pauses before
 * findAppInfo looks the record up again. On success the poster flag is saved, the app record is
 * marked logged in, a my-apps row is created and event info work is scheduled. Failures become a
 * NoConnectionEvent or LoginErrorEvent handed to e_2.c().f.
 */
package com.velnevio.mydefaultpname.login

import android.content.Intent
import android.util.Log
import androidx.media3.common.f_2
import bookmarks.BookmarkStore
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountResponseHandler as AccountXmlHandler
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.container.ContainerInfoHandler
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.service.BaseIntentService
import com.twitter.sdk.android.tweetui.l_2
import app.sync.queue.OrmDataStore
import database.DatabaseHelper
import dr.e_2
import events.LoginErrorEvent
import events.NoConnectionEvent
import java.sql.SQLException
import app.nav.Navigator
import network.XmlRequestQueue
import okhttp3.r_2
import okhttp3.s_2
import status.LoginSuccessEvent
import app.support.AppHelpers
import app.support.AppUtils

class LoginService : BaseIntentService("LoginService") {
    /**
     * Overwritten on each handled intent and then saved per event, so it only carries the flag
     * from the intent to the stored preference.
     */
    @JvmField
    var showPoster = true


    override fun onHandleIntent(intent: Intent?) {
        prepare()
        // When l_2.w returns false, no request is sent and only the connection event goes out; a
        // null intent does nothing at all.
        if (!l_2.w(applicationContext)) {
            val noInternetConn =
                NoConnectionEvent("Internet Connection is down.  Please check internet and try again later.")
            e_2.c().f(noInternetConn)
        } else if (intent != null) {
            val eventIdExtra = intent.getStringExtra("eventIdExtra")
            val clientIdExtra = intent.getStringExtra("clientIdExtra")
            val accountIdExtra = intent.getStringExtra("accountIdExtra")
            // A missing extra counts as true.
            showPoster = intent.getBooleanExtra("showPosterIdExtra", true)
            val account =
                AccountXmlHandler(applicationContext, eventIdExtra, clientIdExtra)
            val requestBody = r_2(0)
            // These !! checks sit before the try, so a missing extra throws here instead of
            // becoming a LoginErrorEvent.
            requestBody.a("aid", accountIdExtra!!)
            requestBody.a("eventID", eventIdExtra!!)
            requestBody.a("clientID", clientIdExtra!!)
            val formRequest = s_2(requestBody.b, requestBody.c)
            try {
                // If the record is still missing after loadContainer, the second lookup's !!
                // throws inside the try and ends in the generic login error.
                if (findAppInfo(eventIdExtra) == null) {
                    loadContainer(eventIdExtra)
                    AppHelpers.postAndParseXml(
                        findAppInfo(eventIdExtra)!!.launchpadUrl,
                        formRequest,
                        account
                    )
                } else {
                    AppHelpers.postAndParseXml(
                        findAppInfo(eventIdExtra)!!.launchpadUrl,
                        formRequest,
                        account
                    )
                }
            } catch (e: Exception) {
                // Any exception from the lookup, the container load or the post lands here, and
                // nothing after it runs.
                val errMsg =
                    LoginErrorEvent("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.")
                e_2.c().f(errMsg)
                return
            }
            // A null result means the reply yielded no account details, which is treated like a
            // failed request.
            val details = account.result as AccountDetails?
            if (details == null) {
                val errMsg =
                    LoginErrorEvent("Error logging in.  Please make sure you have an internet connection by opening your browser and then try again.")
                e_2.c().f(errMsg)
                return
            }
            // A non-null accountError means the server refused the login; its text is passed on
            // unchanged in the else branch.
            if (account.accountError == null) {
                val appEventId: String =
                    details.appEventID
                val showPoster = showPoster
                // For appEventID "123" the key is "showPoster123".
                val keyStr = "showPoster" + appEventId
                val preferences =
                    l_2.p()
                val editor = preferences.edit()
                editor.putBoolean(keyStr, showPoster)
                editor.apply()
                EventScribeApplication.setAccountDetails(details)

                // Log in the user
                val aInfo = findAppInfo(details.appEventID)!!

                aInfo.loggedIn = true
                l_2.C(aInfo.eventID, aInfo.clientID)
                val dao = DatabaseHelper.getInstance(applicationContext).getDao(AppInfo::class.java)
                // An SQLException is swallowed, so success is still reported even if the logged-in
                // flag was not saved.
                try {
                    dao.update(aInfo)
                } catch (ignored: SQLException) {
                }
                DatabaseHelper.getInstance(EventScribeApplication.instance)
                val myAppsDao = DatabaseHelper
                    .getInstance(applicationContext)
                    .getDao(JanusMyAppsData::class.java)
                val appDataOrmDataStore: f_2 =
                    OrmDataStore(applicationContext, 26)
                val dataStoreParamMap = ParamMap()
                dataStoreParamMap.put("appEventID", aInfo.eventID)
                // Without matching app data no my-apps row is made and no work is scheduled, but
                // success is still posted.
                val appData = appDataOrmDataStore.k(dataStoreParamMap) as JanusAppData?
                val myAppsData = JanusMyAppsData()
                if (appData != null) {
                    myAppsData.janusEventId = appData.eventId
                    // Stored as the decimal text of the current epoch milliseconds.
                    myAppsData.lastUpdatedTime = "" + System.currentTimeMillis()
                    try {
                        myAppsDao.create(myAppsData)
                    } catch (ignored: SQLException) {
                    }

                    Navigator.scheduleEventInfoWork(this, appData.eventId)
                }
                e_2.c().f(LoginSuccessEvent())
            } else {
                val accountError: String = account.accountError.orEmpty()
                val errMsg = LoginErrorEvent(accountError)
                e_2.c().f(errMsg)
            }
        }
    }

    /**
     * Throws a NullPointerException when no app data exists for eventID, and InterruptedException
     * if the pause is interrupted.
     */
    @Throws(InterruptedException::class)
    fun loadContainer(eventID: String?) {
        val store: f_2 =
            OrmDataStore(applicationContext, 26)
        val dataStoreParamMap = ParamMap()
        dataStoreParamMap.put("appEventID", eventID)

        val janusAppData = store.k(dataStoreParamMap) as JanusAppData?
        val janusEventId = janusAppData!!.eventId

        val container = ContainerInfoHandler(EventScribeApplication.instance, janusEventId)
        // The container id, the screen size bucket from AppUtils and an android source tag are
        // sent as query parameters.
        val url =
            "https://www.conference-app.example/app/containers/ContainerInfo2019-01.asp?ContainerID=" +
                janusEventId +
                "&h=" +
                AppUtils.getScreenSizeBucket() +
                "&source=android"
        // The response is parsed by ContainerInfoHandler; the caller relies on the pause below
        // before it reads the app record again.
        XmlRequestQueue.INSTANCE.forUrl(url).fetch(url, container, null)

        // Wait before the app info is looked up again
        Thread.sleep(2000)
    }

    /**
     * Returns null both when nothing matches and when the lookup throws; the exception message is
     * logged, with orEmpty covering a null message.
     */
    fun findAppInfo(appEventID: String?): AppInfo? {
        var aInfo: AppInfo? = null
        try {
            val store: f_2 = BookmarkStore(applicationContext, 2)
            val dataStoreParamMap = ParamMap()
            dataStoreParamMap.put("eventID", appEventID)
            aInfo = store.k(dataStoreParamMap) as AppInfo?
        } catch (e: Exception) {
            Log.e("LoginService", e.message.orEmpty())
        }
        return aInfo
    }

    companion object {
        const val ZERO = 0
    }
}
