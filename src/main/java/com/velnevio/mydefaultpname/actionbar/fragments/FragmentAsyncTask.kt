/*
 * Runs the background work of several screens as one AsyncTask, where taskId picks the branch
 * taken in each lifecycle callback. Id 0 runs a network test for the settings screen, 1 fills a
 * contact index list, 2, 4 and 6 post login forms built from a scanned code, a web view id or
 * typed fields, 3 drains a job queue, 5 sends an account query by email, and any other id loads
 * poster speakers. onPreExecute prepares dialogs and saves the requested orientation,
 * doInBackground does the blocking work, and onPostExecute or the onCancelled methods restore the
 * screen. For the login and query ids a null result means success and a string is the message to
 * show. State passes through the target's fields, such as savedOrientation, progressDialog and
 * running, and through the static LoginFormHandler.popupTitle.
 */
package com.velnevio.mydefaultpname.actionbar.fragments

import android.app.Activity
import android.app.AlertDialog
import android.app.ProgressDialog
import android.os.AsyncTask
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SectionIndexer
import android.widget.TextView
import android.widget.Toast

import jobs.JobIntentService
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivity
import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.account.AccountResponseHandler
import com.velnevio.mydefaultpname.account.AccountUpdaterWorkService
import com.velnevio.mydefaultpname.apps.AppInfo
import com.velnevio.mydefaultpname.janus.JanusMyAppsData
import com.velnevio.mydefaultpname.janus.apps.JanusAppData
import com.velnevio.mydefaultpname.popups.PopupActivity
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity
import com.velnevio.mydefaultpname.presentations.ParamMap as QueryParams
import com.velnevio.mydefaultpname.qrcodes.LoginScannerActivity
import com.velnevio.mydefaultpname.settings.SettingsActivity
import com.j256.ormlite.dao.Dao
import com.twitter.sdk.android.tweetui.l_2

import java.net.URLEncoder
import java.sql.SQLException
import java.util.regex.Pattern

import adapters.IndexedAdapter
import adapters.SpeakerBioAdapter
import bios.PosterFragment
import app.sync.queue.OrmDataStore as QueryHelper
import database.DatabaseHelper
import app.dialogs.DismissClickListener
import download.EventDownloader
import listeners.CancelListener
import login.LoginFormHandler
import login.LoginUiAction
import login.SocialClickListener
import okhttp3.FormBody
import schedule.MessagesBadgeClickListener
import schedule.ScheduleFragment
import scroll.PauseScrollListener
import app.support.AppHelpers
import text.StringUtils
import dialogs.DialogUtils
import app.dispatch.CommonUtils
import views.ViewUtils
import widgets.LoadingDialog

/**
 * Runs the background work of several screens; [taskId] picks the work and [target] is the screen it belongs to.
 */
class FragmentAsyncTask(
    public val target: Any,
    public val taskId: Int
) : AsyncTask<Any?, Any?, Any?>() {
    /**
     * Runs on a worker thread. Its return value goes to onPostExecute, or to onCancelled(result)
     * after a cancel. Each branch must therefore return what the matching branch there casts to: a
     * List for id 1 and the poster ids, a String or null for ids 2, 4, 5 and 6.
     */
    public override fun doInBackground(vararg params: Any?): Any? {
        return when (taskId) {
            0 -> {
                val mapper = target as ConfigMapper
                val settings = mapper.callbacks as SettingsActivity
                // Keeps the outcome of l_2.w on the activity, so the main-thread onPostExecute can
                // read it. onPreExecute set it to false first, so a test that never finishes reads
                // as failed.
                settings.networkTestPassed = l_2.w(settings.getApplicationContext())
                null
            }
            1 -> {
                // A task cancelled before it starts returns null without loading. Otherwise the
                // caller must pass at least one CharSequence to execute; it goes to loadItems,
                // whose list becomes the result.
                if (!isCancelled) {
                    val str0 = params as Array<CharSequence>
                    val str1 = str0[0]
                    (target as ContactIndexFragment).loadItems(str1)
                } else null
            }
            2 -> {
                // When l_2.w returns false, the task ends with the connection message before
                // touching the activity. onPostExecute then shows that string in an alert.
                if (!l_2.w(EventScribeApplication.appContext)) {
                    "Internet Connection is down.  Please check internet and try again later."
                } else {
                    val activity = target as LoginScannerActivity
                    val info = activity.getConference()
                    val workHandler = AccountResponseHandler(activity, info)
                    activity.getConference()
                    // The scanned code is split on "=", and its first two pieces become the first
                    // form field name and value. For example, "token=abc" adds field token with
                    // value abc.
                    val splitString = Pattern.compile("=").split(activity.scannedCode)
                    val splitString2 = Pattern.compile("=").split(activity.scannedExtra)
                    val formBody = FormBody.Builder()
                        .add(
                            splitString[0], splitString[1]
                        )
                    // The event and client IDs from the app info travel with every login post, so
                    // the server can tell which event the code belongs to.
                    val codeId = activity.getAppInfo().eventID
                    formBody.add("eventID", codeId)
                    val clientID = activity.getAppInfo().clientID
                    formBody.add("clientID", clientID)
                    // The extra pair is sent only when the split yields exactly two pieces. For
                    // example, "k=v" adds k=v, while "k=v=w" (three pieces) or an empty extra adds
                    // nothing.
                    if (splitString2.size == 2) {
                        formBody.add(splitString2[0], splitString2[1])
                    }
                    val body = formBody.build()
                    // Any exception while posting ends the task with the connection message. The
                    // handler passed to postForm is what collects the accountDetails and error
                    // message checked next.
                    try {
                        val host = activity.getAppInfo().launchpadUrl
                        AppHelpers.postForm(host, body, workHandler)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                    }
                    // There are three outcomes. No account details gives the generic message,
                    // details with an error message give that message, and details without one
                    // take the success path, which ends in null.
                    if (workHandler.accountDetails != null) {
                        if (workHandler.getErrorMessage() == null) {
                            val details = workHandler.accountDetails as AccountDetails
                            val eventID = details.getAppEventID()
                            val showPoster = activity.showPoster
                            // The showPoster choice is stored per event, under a key built by
                            // CommonUtils.concatStrings from "showPoster" and the account's app
                            // event ID.
                            val key = CommonUtils.concatStrings("showPoster", eventID)
                            val editor = l_2.p().edit()
                            editor.putBoolean(key, showPoster)
                            editor.apply()
                            // Publishes the account details app-wide before marking AppInfo as
                            // logged in. The id 4 onPostExecute reads details back the same way
                            // when it queues its update work.
                            EventScribeApplication.setAccountDetails(details)
                            val mainActivity = activity.getAppInfo()
                            mainActivity.setLoggedIn(true)
                            val name = mainActivity.eventID
                            val themeID = mainActivity.clientID
                            l_2.C(name, themeID)
                            try {
                                // Saves the logged-in flag on the AppInfo row. A SQLException is
                                // reported through onDatabaseError, but the branch still goes on
                                // and returns success.
                                val d3 = activity.dbHelper.getDaoFor(AppInfo::class.java)
                                d3.update(mainActivity)
                            } catch (sQLException1: SQLException) {
                                activity.onDatabaseError()
                            }
                            val like = activity.applicationContext
                            DatabaseHelper.getHelper(EventScribeApplication.appContext)
                            val dao: Dao<JanusMyAppsData, *> = DatabaseHelper.getHelper(like).getDaoFor(JanusMyAppsData::class.java) as Dao<JanusMyAppsData, *>

                            // Looks up the stored app record whose appEventID equals this event
                            // ID. When one is found, a JanusMyAppsData row is created holding that
                            // record's event id and the current time in milliseconds as a decimal
                            // string. When none is found, nothing is written.
                            val d = QueryHelper(
                                activity.applicationContext,
                                26
                            )
                            val query = QueryParams()
                            val key5 = "appEventID"
                            val value5 = mainActivity.eventID
                            query.where(key5, value5)
                            val data = d.k(query)
                            val myAppsData = JanusMyAppsData()
                            if (data != null) {
                                val data27 = data as JanusAppData
                                myAppsData.setJanusEventId(data27.getEventId())
                                myAppsData.setLastUpdatedTime("" + System.currentTimeMillis())
                                try {
                                    dao.create(myAppsData)
                                } catch (sQLException: SQLException) {
                                }

                            }
                            // Null tells onPostExecute that login succeeded, which starts the
                            // event download.
                            null
                        } else {
                            // Returns the server's message, which onPostExecute shows as an alert.
                            workHandler.getErrorMessage()
                        }
                    } else {
                        "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                    }
                }
            }
            3 -> {
                // Drains the service's pending work one item at a time, on this worker thread,
                // until no item is left.
                val srvc = target as JobIntentService
                while (true) {
                    val engine = srvc.mJobImpl
                    // The job implementation's queue is used when present. Otherwise the oldest
                    // item is taken from the compat queue while holding its lock, so items are
                    // handled first in, first out.
                    val item = if (engine != null) {
                        engine.dequeueWork()
                    } else {
                        synchronized(srvc.mCompatQueue) {
                            if (srvc.mCompatQueue.size > 0) srvc.mCompatQueue.removeAt(0) else null
                        }
                    }
                    if (item == null) {
                        break
                    }
                    // Each item's intent is handled before complete() is called on it, so an item
                    // is only marked done after its work has run.
                    srvc.onHandleWork(item.getIntent())
                    item.complete()
                }
                // The loop ends only when no work is left. Both onPostExecute and
                // onCancelled(result) then call processorFinished, so it runs whichever way the
                // task ends.
                null
            }
            4 -> {
                if (!l_2.w(EventScribeApplication.appContext)) {
                    "Internet Connection is down.  Please check internet and try again later."
                } else {
                    // Follows the same flow as id 2, but the form carries the activity's aid
                    // instead of scanned pairs, and no showPoster preference is written.
                    val activity = target as WebviewActivity
                    val info = activity.getConference()
                    val workHandler = AccountResponseHandler(activity, info)
                    activity.getConference()
                    val formBody = FormBody.Builder()
                    val key0 = "aid"
                    val value0 = activity.aid
                    formBody.add(key0, value0)
                    val eventID = activity.getAppInfo().eventID
                    formBody.add("eventID", eventID)
                    val clientID = activity.getAppInfo().clientID
                    formBody.add("clientID", clientID)
                    val body = formBody.build()
                    try {
                        val launchpadUrl = activity.getAppInfo().launchpadUrl
                        AppHelpers.postForm(launchpadUrl, body, workHandler)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                    }
                    if (workHandler.accountDetails != null) {
                        if (workHandler.getErrorMessage() == null) {
                            EventScribeApplication.setAccountDetails(workHandler.accountDetails as AccountDetails)
                            val mainActivity = activity.getAppInfo()
                            mainActivity.setLoggedIn(true)
                            val eventId = mainActivity.eventID
                            val clientID = mainActivity.clientID
                            l_2.C(eventId, clientID)
                            try {
                                // Creates the database helper on first use, so the AppInfo update
                                // below has a DAO to work with.
                                if (activity.dbHelper == null) {
                                    val applicationContext = activity.applicationContext
                                    activity.dbHelper = DatabaseHelper.getHelper(applicationContext)
                                }
                                val d3 = activity.dbHelper.getDaoFor(AppInfo::class.java)
                                d3.update(mainActivity)
                            } catch (e2: SQLException) {
                                activity.onDatabaseError()
                            }
                            DatabaseHelper.getHelper(EventScribeApplication.appContext)
                            val dao: Dao<JanusMyAppsData, *> = DatabaseHelper.getHelper(activity).getDaoFor(JanusMyAppsData::class.java) as Dao<JanusMyAppsData, *>
                            val d = QueryHelper(
                                activity,
                                26
                            )
                            val query = QueryParams()
                            val eventID0 = "appEventID"
                            val value5 = mainActivity.eventID
                            query.where(eventID0, value5)
                            val data = d.k(query)
                            val myAppsData = JanusMyAppsData()
                            if (data != null) {
                                val data27 = data as JanusAppData
                                myAppsData.setJanusEventId(data27.getEventId())
                                myAppsData.setLastUpdatedTime("" + System.currentTimeMillis())
                                try {
                                    dao.create(myAppsData)
                                } catch (sQLException: SQLException) {
                                }

                            }
                            null
                        } else {
                            workHandler.getErrorMessage()
                        }
                    } else {
                        "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                    }
                }
            }
            5 -> {
                val parent = target as SocialClickListener
                // When l_2.w on the activity returns false, the branch returns the connection
                // message without building a request.
                if (!l_2.w(parent.activity)) {
                    "Internet Connection is down.  Please check internet and try again later."
                } else {
                    val s = parent.email
                    val email = if (s != null) URLEncoder.encode(s, "UTF-8") else null
                    val eventID = parent.getAppInfo().eventID
                    val serverUrl = parent.getAppInfo().serverUrl
                    val p = parent.transmitMethod
                    // Sends the email, event ID and transmit method as query parameters of a GET
                    // to the account query page on the app's server URL.
                    val url = "$serverUrl/app/accounts/AccountQuery2019-01.asp?Email=$email&EventID=$eventID&transmitmethod=$p"
                    val `val` = AppHelpers.checkResponse(url, "1")
                    // checkResponse is given the expected text "1". A true result maps to null
                    // (success) and anything else to "Error". onPostExecute shows its own
                    // formatted message rather than this string.
                    if (`val`) null else "Error"
                }
            }
            6 -> {
                val ep = target as LoginFormHandler
                if (!l_2.w(ep.activity)) {
                    // A blank popupTitle makes onPostExecute open the popup without a title.
                    LoginFormHandler.popupTitle = ""
                    "Internet Connection is down.  Please check internet and try again later."
                } else {
                    // All whitespace is stripped from the password, so " ab c " is sent as "abc".
                    // The username is sent as typed.
                    val password = ep.passwordField.text.toString().replace("\\s+".toRegex(), "")
                    val username = ep.usernameField.text.toString()
                    val labels = ep.labels
                    // Checks are ordered: both fields empty or only the username empty ask for the
                    // field named by label 9, and only an empty password asks for the password.
                    // Each sets the "Data Entry Error" title.
                    if (!StringUtils.hasText(password) && !StringUtils.hasText(username)) {
                        LoginFormHandler.popupTitle = "Data Entry Error"
                        "Please fill in ${labels.getLabel(9)} field"
                    } else if (!StringUtils.hasText(password)) {
                        LoginFormHandler.popupTitle = "Data Entry Error"
                        "Required entry in Password field"
                    } else if (!StringUtils.hasText(username)) {
                        LoginFormHandler.popupTitle = "Data Entry Error"
                        "Please fill in ${labels.getLabel(9)} field"
                    } else {
                        val activity = ep.activity
                        val conference = ep.getConference()
                        val handler = AccountResponseHandler(activity, conference)
                        ep.getConference()
                        // Building and posting share one try, so a failure while building the form
                        // also ends in the longer connection-or-credentials message with a blank
                        // title.
                        try {
                            val formBody = FormBody.Builder()
                            formBody.add("password", password)
                            val eventID = ep.getAppInfo().eventID
                            formBody.add("eventID", eventID)
                            val eventID0 = ep.getAppInfo().clientID
                            formBody.add("clientID", eventID0)
                            formBody.add("username", username)
                            val body = formBody.build()
                            val launchpadUrl = ep.getAppInfo().launchpadUrl
                            AppHelpers.postForm(launchpadUrl, body, handler)
                        } catch (e0: Exception) {
                            Log.e("Login Error", e0.message.toString())
                            e0.printStackTrace()
                            LoginFormHandler.popupTitle = ""
                            return "Error logging in.  Please make sure you have an internet connection by opening your browser.  If you have an internet connection, verify your username and password and try again."
                        }
                        if (handler.accountDetails != null) {
                            // Success also needs an account ID made only of digits. For example,
                            // "12345" passes, while "12a" or an empty ID falls to the else branch,
                            // which returns the server message or, failing that, the generic one.
                            if (handler.getErrorMessage() == null && (handler.accountDetails as AccountDetails).getAccountID().matches("^[0-9]+$".toRegex())) {
                                EventScribeApplication.setAccountDetails(handler.accountDetails as AccountDetails)
                                val info = ep.getAppInfo()
                                info.setLoggedIn(true)
                                val eventId = info.eventID
                                val clientID = info.clientID
                                l_2.C(eventId, clientID)
                                try {
                                    val d3 = ep.getDbHelper().getDaoFor(AppInfo::class.java)
                                    d3.update(info)
                                } catch (sQLException1: SQLException) {
                                    // The database error is reported through an action posted to
                                    // the UI thread, because this code runs on the worker thread.
                                    ep.activity.runOnUiThread(LoginUiAction(ep, 0))
                                }
                                val like = ep.activity
                                DatabaseHelper.getHelper(EventScribeApplication.appContext)
                                val dao: Dao<JanusMyAppsData, *> = DatabaseHelper.getHelper(like).getDaoFor(JanusMyAppsData::class.java) as Dao<JanusMyAppsData, *>
                                val applicationContext = ep.activity
                                val d2 = QueryHelper(
                                    applicationContext,
                                    26
                                )
                                val query = QueryParams()
                                val key = "appEventID"
                                query.where(key, info.eventID)
                                val data = d2.k(query)
                                val myAppsData = JanusMyAppsData()
                                if (data != null) {
                                    val data27 = data as JanusAppData
                                    myAppsData.setJanusEventId(data27.getEventId())
                                    myAppsData.setLastUpdatedTime("" + System.currentTimeMillis())
                                    try {
                                        dao.create(myAppsData)
                                    } catch (sQLException: SQLException) {
                                    }

                                }
                                null
                            } else {
                                LoginFormHandler.popupTitle = ""
                                // The Elvis fallback covers the case of details with a non-numeric
                                // account ID and no error message.
                                handler.getErrorMessage() ?: "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                            }
                        } else {
                            LoginFormHandler.popupTitle = ""
                            "Error logging in.  Please make sure you have an internet connection by opening your browser and then try again."
                        }
                    }
                }
            }
            else -> {
                // A poster task cancelled before it starts returns null. Otherwise the speakers
                // returned by getSpeakers become the result.
                if (!isCancelled) {
                    PosterFragment.getSpeakers(target as PosterFragment)
                } else null
            }
        }
    }

    /**
     * AsyncTask's default onCancelled(result) calls this method, so ids other than 3 reach it
     * after a cancel. For id 0 this clears running, just as onPostExecute would.
     */
    public override fun onCancelled() {
        when (taskId) {
            0 -> {
                val mapper = target as ConfigMapper
                // the callbacks must still be attached
                checkNotNull(mapper.callbacks)
                mapper.running = false
            }
            else -> super.onCancelled()
        }
    }

    /**
     * Runs on the main thread with the value doInBackground returned, so each branch here may
     * change views and dialogs.
     */
    public override fun onPostExecute(result: Any?) {
        when (taskId) {
            0 -> {
                val mapper = target as ConfigMapper
                val settings = mapper.callbacks as SettingsActivity
                val dlgAlert = AlertDialog.Builder(settings).create()
                dlgAlert.setTitle("Technical Support")
                val title = "Network connection test "
                // The message is the fixed prefix plus one of two endings. For example, a passed
                // test reads "Network connection test passed."
                val result0 = if (settings.networkTestPassed) "passed." else "failed.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app."
                dlgAlert.setMessage(title + result0)
                dlgAlert.setCancelable(false)
                // A non-cancelable alert can only be closed through its button, so the user must
                // acknowledge the result.
                dlgAlert.setButton(-1, "OK", DismissClickListener(10))
                dlgAlert.show()
                val fragmentManager = settings.supportFragmentManager
                // Looks up the fragment tagged "asyncFragment" and keeps it on the activity. When
                // it is found, it is passed to a transaction on the same fragment manager.
                settings.asyncFragment = fragmentManager.findFragmentByTag("asyncFragment") as ConfigMapper?
                if (settings.asyncFragment != null) {
                    val fragmentTransaction = androidx.fragment.app.a_2(fragmentManager)
                    fragmentTransaction.l(settings.asyncFragment!!)
                    fragmentTransaction.h()
                }
                // Clears running, so the settings code can start another test.
                mapper.running = false
            }
            1 -> {
                // A null list still leaves the list shown and the loading views hidden, but with
                // no items and no scroll listener.
                val res = result as List<*>?
                if (!isCancelled) {
                    val fragment = target as ContactIndexFragment
                    if (res != null) {
                        fragment.setItems(res)
                        val listView = fragment.getItemListView()
                        val scrollListener = PauseScrollListener()
                        // The scroll listener gets the fragment's image loader, so image loading
                        // can follow scrolling.
                        scrollListener.imageLoader = fragment.imageHelper.imageLoader
                        listView.setOnScrollListener(scrollListener)
                    }
                    // A saved list state is applied once and then cleared, so later reloads do not
                    // jump back to the old position.
                    if (fragment.listState != null) {
                        fragment.getItemListView().onRestoreInstanceState(fragment.listState)
                        fragment.listState = null
                    }
                    if (fragment.showSideIndex) {
                        val layout = fragment.findView(R.id.sideIndex) as LinearLayout
                        layout.removeAllViews()
                        val indexer = fragment.getAdapter() as SectionIndexer
                        val a = indexer.getSections() as Array<String>
                        fragment.sectionCount = a.size
                        if (fragment.sectionCount >= 1) {
                            val tvSizerHeight = fragment.findView(R.id.tvSizerHeight)
                            // Sections per visible row equals the section count divided by how
                            // many sizer-height rows fit in the holder. For example, 26 sections
                            // with a 520 px holder and 40 px rows give 26/13 = 2.0, so every
                            // second section is shown.
                            val pxPerSection = fragment.sectionCount / (fragment.sideIndexHolder!!.getHeight().toDouble() / tvSizerHeight.getHeight())
                            // The step is never below 1, so each section gets at most one label.
                            // For example, 10 sections with room for 20 rows give 0.5, raised to
                            // 1, so all 10 are shown.
                            val py1 = if (pxPerSection < 1.0) 1.0 else pxPerSection
                            val touchListener = SideIndexTouchListener(fragment, 1)
                            var x = 1.0
                            while (x <= fragment.sectionCount) {
                                // x starts at 1 and is 1-based, so the index subtracts 1. With a
                                // step of 2.0 the labels come from sections 1, 3, 5 and so on up
                                // to the section count.
                                val tv = a[x.toInt() - 1]
                                val scrollView = TextView(fragment.activity)
                                scrollView.setText(tv)
                                scrollView.setGravity(17)
                                scrollView.setTextSize(0, fragment.getResources().getDimension(R.dimen.standard_text_small))
                                val lp = LinearLayout.LayoutParams(
                                    -2,
                                    -2,
                                    1.0f
                                )
                                scrollView.setLayoutParams(lp)
                                scrollView.setTextColor(fragment.getResources().getColor(R.color.white))
                                // All labels share one touch listener built for this fragment.
                                scrollView.setOnTouchListener(touchListener)
                                layout.addView(scrollView)
                                x += py1
                            }
                            val tvSizerWidth = fragment.findView(R.id.tvSizerWidth)
                            tvSizerWidth.measure(0, 0)
                            val holder = fragment.sideIndexHolder
                            // The holder width is the sizer's measured width times the adapter's
                            // longest index text, plus dpToPx(10). For example, a 12 px width and
                            // a length of 3 give 36 px plus the padding. It undoes the zero width
                            // set in onPreExecute.
                            val cacheSize = tvSizerWidth.getMeasuredWidth() * (fragment.getAdapter() as IndexedAdapter).maxIndexLength
                            ViewUtils.setWidth(DialogUtils.dpToPx(10.0f) + cacheSize, holder)
                        }
                    }
                    // Closes the modal dialog that onPreExecute may have opened for the schedule
                    // or messages case, then swaps the loading view for the list.
                    val dialog = fragment.loadingDialog
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss()
                    }
                    fragment.findView(R.id.loading).setVisibility(View.GONE)
                    fragment.findView(android.R.id.list).setVisibility(0)
                }
            }
            2 -> {
                val result0 = result as String?
                val activity = target as LoginScannerActivity
                val d0 = activity.progressDialog
                if (d0 != null && d0.isShowing()) {
                    d0.dismiss()
                }
                // The orientation saved in onPreExecute is restored first, whether the login
                // worked or not.
                activity.setRequestedOrientation(activity.savedOrientation)
                if (!isCancelled) {
                    // On success the orientation is saved again, the dialog is reused for the
                    // download message, and the event download starts for the conference's event
                    // ID.
                    if (result0 == null) {
                        activity.savedOrientation = activity.getRequestedOrientation()
                        activity.setRequestedOrientation(4)
                        val getResource0 = activity.getString(R.string.downloading_event_data)
                        activity.progressDialog.setMessage(getResource0)
                        activity.progressDialog.show()
                        val getResource5 = activity.getConference()
                        val getResource6 = getResource5.eventId
                        EventDownloader.start(activity, getResource6)
                    } else {
                        DialogUtils.showAlert(activity, null, result0)
                    }
                }
            }
            3 -> {
                (target as JobIntentService).processorFinished()
            }
            4 -> {
                val result0 = result as String?
                val activity = target as WebviewActivity
                val d0 = activity.progressDialog
                if (d0 != null && d0.isShowing()) {
                    d0.dismiss()
                }
                activity.setRequestedOrientation(activity.savedOrientation)
                if (!isCancelled) {
                    if (result0 == null) {

                        // Queues an account update job with the client, event and account IDs that
                        // doInBackground stored. Unique work named "AccountUpdater" with REPLACE
                        // makes a newer login take the place of any pending update.
                        val workRequest =
                            OneTimeWorkRequest.Builder(AccountUpdaterWorkService::class.java)
                                .setInputData(
                                    Data.Builder()
                                        .putString("accountClientID", EventScribeApplication.getAccountDetails().getAccountClientID())
                                        .putString("accountEventID", EventScribeApplication.getAccountDetails().getAccountEventID())
                                        .putString("accountID", EventScribeApplication.getAccountDetails().getAccountID())
                                        .build()
                                )
                                .build()
                        WorkManager.getInstance(activity.applicationContext)
                            .enqueueUniqueWork(
                                "AccountUpdater",
                                ExistingWorkPolicy.REPLACE,
                                workRequest
                            )
                        activity.savedOrientation = activity.getRequestedOrientation()
                        activity.setRequestedOrientation(4)
                        val getResource0 = activity.getString(R.string.downloading_event_data)
                        activity.progressDialog.setMessage(getResource0)
                        activity.progressDialog.show()
                        val getResource5 = activity.getConference()
                        val getResource6 = getResource5.eventId
                        EventDownloader.start(activity, getResource6)
                    } else {
                        DialogUtils.showAlert(activity, null, result0)
                    }
                }
            }
            5 -> {
                val result0 = result as String?
                if (!isCancelled) {
                    val parent = target as SocialClickListener
                    val d0 = parent.progressDialog
                    if (d0 != null && d0.isShowing()) {
                        parent.progressDialog.dismiss()
                    }
                    parent.activity.setRequestedOrientation(parent.savedOrientation)
                    // Success sets RESULT_OK and closes the activity. Any failure shows the
                    // forgot_password_error text, formatted with label 18, whatever message
                    // doInBackground returned.
                    if (result0 == null) {
                        parent.activity.setResult(Activity.RESULT_OK)
                        parent.activity.finish()
                    } else {
                        val a = parent.activity
                        val getResource5 = a.getString(R.string.forgot_password_error)
                        val labels = parent.labels
                        val formatArgs = arrayOf(
                            labels.getLabel(18)
                        )
                        val formatResult = String.format(
                            getResource5,
                            *formatArgs
                        )
                        DialogUtils.showAlert(a, null, formatResult)
                    }
                }
            }
            6 -> {
                val result0 = result as String?
                val ep = target as LoginFormHandler
                val d0 = ep.progressDialog
                if (d0 != null && d0.isShowing()) {
                    ep.progressDialog.dismiss()
                }
                ep.activity.setRequestedOrientation(ep.savedOrientation)
                if (!isCancelled) {
                    // Success starts the event download. A failure opens PopupActivity with the
                    // message, titled by popupTitle unless doInBackground left it blank.
                    if (result0 == null) {
                        ep.savedOrientation = ep.activity.getRequestedOrientation()
                        ep.activity.setRequestedOrientation(4)
                        val getResource0 = ep.activity.getString(R.string.downloading_event_data)
                        ep.progressDialog.setMessage(getResource0)
                        ep.progressDialog.show()
                        val getResource5 = ep.getConference()
                        val getResource6 = getResource5.eventId
                        EventDownloader.start(ep.activity, getResource6)
                    } else if (!LoginFormHandler.popupTitle.trim().isEmpty()) {
                        val getResource5 = ep.activity
                        val getResource6 = PopupActivity.createIntent(getResource5, LoginFormHandler.popupTitle, result0)
                        getResource5.startActivity(getResource6)
                    } else {
                        val getResource5 = ep.activity
                        val getResource6 = PopupActivity.createIntent(getResource5, null as String?, result0)
                        getResource5.startActivity(getResource6)
                    }
                }
            }
            else -> {
                val res = result as List<*>?
                val cancelled = isCancelled
                val posterFragment = target as PosterFragment
                // The adapter is stored in the static PosterSpeakerBiosActivity.bioAdapter as well
                // as set on the fragment. Images are shown when the conference config's poster
                // image flag is true.
                if (!cancelled && res != null) {
                    val context = posterFragment.context
                    val speakers = res
                    val queryHelper = PosterSpeakerBiosActivity.queryHelper
                    val showImages = StringUtils.isTrue(posterFragment.conference!!.getConfig().getShowPosterImages())
                    PosterSpeakerBiosActivity.bioAdapter = SpeakerBioAdapter(
                        context,
                        speakers,
                        queryHelper,
                        posterFragment.posterHelper,
                        showImages,
                        posterFragment.conference
                    )
                    posterFragment.setAdapter(PosterSpeakerBiosActivity.bioAdapter)
                }
                // The loading view is hidden and the list shown even when the task was cancelled
                // or returned null.
                val loading = posterFragment.view!!.findViewById<View>(
                    R.id.loading
                )
                loading.setVisibility(View.GONE)
                val list = posterFragment.view!!.findViewById<View>(
                    android.R.id.list
                )
                list.setVisibility(0)
            }
        }
    }

    /**
     * Runs on the main thread before doInBackground. It saves whatever orientation and dialog
     * state the later callbacks restore.
     */
    public override fun onPreExecute() {
        when (taskId) {
            0 -> {
                val mapper = target as ConfigMapper
                val settings = mapper.callbacks as SettingsActivity
                // Resets the flag, so a cancelled or unfinished test never reports a stale pass.
                // Setting running marks the test as in progress until it finishes or is cancelled.
                settings.networkTestPassed = false
                Toast.makeText(settings, "Testing internet...", Toast.LENGTH_SHORT).show()
                mapper.running = true
            }
            1 -> {
                val fragment = target as ContactIndexFragment
                // Schedule and messages screens get a modal LoadingDialog. Any dialog still
                // showing is dismissed first, so the fragment tracks only one. Other screens use
                // the inline loading view.
                if (fragment is ScheduleFragment || fragment is MessagesBadgeClickListener) {
                    fragment.findView(R.id.loading).setVisibility(View.GONE)
                    val loadingText = fragment.getString(R.string.refresh_schedule_message)
                    val dialog = fragment.loadingDialog
                    if (dialog != null && dialog.isShowing()) {
                        fragment.loadingDialog.dismiss()
                    }
                    val loadingDialog = LoadingDialog(fragment.context, loadingText)
                    fragment.loadingDialog = loadingDialog
                    loadingDialog.show()
                } else {
                    fragment.findView(R.id.loading).setVisibility(View.VISIBLE)
                }
                fragment.findView(android.R.id.list).setVisibility(
                    View.GONE
                )
                // The side index is emptied and its holder shrunk to width 0, so stale labels stay
                // hidden until onPostExecute rebuilds and resizes it. The holder is looked up on
                // first use.
                if (fragment.hasSideIndex()) {
                    val layout = fragment.findView(R.id.sideIndex) as LinearLayout
                    layout.removeAllViews()
                    if (fragment.sideIndexHolder == null) {
                        fragment.sideIndexHolder = fragment.findView(R.id.sideIndexHolder)
                    }
                    val lp = fragment.sideIndexHolder!!.getLayoutParams() as RelativeLayout.LayoutParams
                    lp.width = 0
                    fragment.sideIndexHolder!!.setLayoutParams(lp)
                }
            }
            2 -> {
                val activity = target as LoginScannerActivity
                // The current orientation is saved for onPostExecute to restore, and 4 is
                // requested while the login runs.
                activity.savedOrientation = activity.getRequestedOrientation()
                activity.setRequestedOrientation(4)
                val getResource0 = activity.getString(R.string.logging_in)
                activity.progressDialog.setMessage(getResource0)
                activity.progressDialog.show()
            }
            4 -> {
                val activity = target as WebviewActivity
                activity.savedOrientation = activity.getRequestedOrientation()
                activity.setRequestedOrientation(4)
                val getResource0 = activity.getString(R.string.logging_in)
                activity.progressDialog.setMessage(getResource0)
                activity.progressDialog.show()
            }
            5 -> {
                val parent = target as SocialClickListener
                parent.savedOrientation = parent.activity.getRequestedOrientation()
                parent.activity.setRequestedOrientation(4)
                // A new cancelable progress dialog is created on every run. Its cancel listener is
                // built with this SocialClickListener and the value 2.
                parent.progressDialog = ProgressDialog(parent.activity)
                parent.progressDialog.setMessage(parent.activity.getString(R.string.connecting_prompt))
                parent.progressDialog.setIndeterminate(true)
                parent.progressDialog.setCancelable(true)
                parent.progressDialog.setOnCancelListener(CancelListener(parent, 2))
                parent.progressDialog.show()
            }
            6 -> {
                val ep = target as LoginFormHandler
                ep.savedOrientation = ep.activity.getRequestedOrientation()
                ep.activity.setRequestedOrientation(4)
                val getResource0 = ep.activity.getString(R.string.logging_in)
                ep.progressDialog.setMessage(getResource0)
                ep.progressDialog.show()
            }
            // Only id 7 shows the loading view here. Other ids outside 0 to 6 still reach the
            // poster branches of doInBackground and onPostExecute, but fall to super here.
            7 -> {
                val posterFragment = target as PosterFragment
                posterFragment.view!!.findViewById<View>(
                    R.id.loading
                ).setVisibility(View.VISIBLE)
                posterFragment.view!!.findViewById<View>(
                    android.R.id.list
                ).setVisibility(View.GONE)
            }
            else -> super.onPreExecute()
        }
    }

    /**
     * Runs on the main thread for each publishProgress call.
     */
    public override fun onProgressUpdate(vararg values: Any?) {
        when (taskId) {
            0 -> {
                // The cast requires id 0 progress to be published as Integers, and reading
                // numAttempts[0] requires at least one value.
                val numAttempts = values as Array<Int>
                val mapper = target as ConfigMapper
                val callbacks = mapper.callbacks
                numAttempts[0].toInt()
                // the callbacks must still be attached
                checkNotNull(callbacks)
            }
            else -> super.onProgressUpdate(*values)
        }
    }

    /**
     * For id 3, processorFinished also runs after a cancel, matching onPostExecute. Other ids go
     * to super, which calls the no-argument onCancelled above.
     */
    public override fun onCancelled(result: Any?) {
        when (taskId) {
            3 -> (target as JobIntentService).processorFinished()
            else -> super.onCancelled(result)
        }
    }
}
