/*
 * Supplies default behaviour for many callback interfaces, mostly no-ops or fixed values, so a
 * subclass overrides only what it needs. The real logic lies in three places: sign-out, which
 * clears stored IDs and the session before reopening the load screen; the poster text filter; and
 * resolving a scanned QR code to a presenter or a web link. The companion's instance is a shared
 * slot that this class never fills.
 */
package app.posters

import android.app.Activity
import android.content.Context
import android.util.SparseIntArray
import androidx.fragment.app.FragmentActivity
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.SearchStrategy
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.posters.PosterData
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.presenters.PresenterData
import com.velnevio.mydefaultpname.presenters.PresenterDao
import com.velnevio.mydefaultpname.qrcodes.QrCodeListener
import com.permissionx.guolindev.request.ChainTask
import com.permissionx.guolindev.request.PermissionBuilder
import com.twitter.sdk.android.tweetui.l_2
import com.google.android.material.shape.ShapePath
import app.nav.NavigationListener
import app.nav.Navigator
import timing.TimingSource
import service.Shutdownable
import health.BmiCalculator
import tracking.Tracker
import filters.PosterFilter
import media.Position
import media.SimplePosition
import media.Timeline
import screens.ScreenListener
import logging.LogSink
import disposal.Releasable
import text.StringUtils
import java.util.logging.Level

open class AppCallbacks() :
    TimingSource,
    LogSink,
    Releasable,
    SearchStrategy,
    ScreenListener,
    QrCodeListener,
    Shutdownable,
    BmiCalculator,
    Tracker,
    PosterFilter,
    NavigationListener {

    /**
     * Both arguments are discarded, so the result behaves like a no-argument instance.
     */
    constructor(pb: PermissionBuilder, chainTask: ChainTask) : this()

    /**
     * IDs and session are cleared first, then finishAffinity finishes this activity and those
     * below it in its task with the same affinity, and only then is the load screen opened.
     */
    override fun onSignOut(mActivity : FragmentActivity) {
        l_2.G("loadedEventID", "-1")
        l_2.G("loadedClientID", "-1")
        EventScribeApplication.clearSession()
        mActivity.finishAffinity()
        Navigator.openJanusLoad(mActivity)
    }

    open fun isEmbedded() : Boolean {
        // True only for EmbeddedCallbacks and its subclasses, unless a subclass overrides this.
        return this is EmbeddedCallbacks
    }

    open fun getZoom(farClipPlane: Float, fieldOfView: Float): Float {
        return 1.0f
    }

    /**
     * Adds a line from the path's current point to (z0, 0).
     */
    open fun applyScroll(z0 : Float, f : Float, f1: Float, listener: ShapePath) {
        listener.lineTo(z0, 0f)
    }

    open fun getSectionIndexes(): Array<SparseIntArray>? {
        return null
    }

    open fun getSectionIndexesFor(activity: Activity) : Array<SparseIntArray>? {
        return null
    }

    open fun getFallbackIndexes(): Array<SparseIntArray>? {
        return null
    }

    open fun onActivityReady(activity : Activity) {

    }

    companion object {
        @JvmStatic var instance : AppCallbacks? = null
    }

    override fun calculate(weight: Double, height: Double): Double {
        // BMI from pounds and inches: 150 and 65 give 703 × 150 / 4225 ≈ 24.96. A height of 0
        // gives Infinity or NaN, never an exception.
        return 703 * weight / (height * height)
    }

    /**
     * An empty query returns the same list object. Otherwise every element is cast to PosterData,
     * and a new list is built in input order.
     */
    override fun filter(posterList: MutableList<Any>,
                        query: CharSequence
    ): MutableList<Any>? {
        if(StringUtils.isNotEmpty(query)) {
            val filteredPostersList = ArrayList<Any>(posterList.size)

            for (i in 0 until posterList.size) {
                val poster = posterList[i] as PosterData
                val attrs = arrayOf<String?>(poster.title, poster.posterTitleSorting, poster.number, poster.presenterFullName, poster.posterKeywords, poster.posterPresenterFirstName, poster.posterPresenterLastname, poster.posterTrack, poster.topic, poster.posterAbstract, poster.posterPresenterName)
                for(i1 in 0 until attrs.size) {
                    val fieldValue = (attrs[i1] ?: "").lowercase()
                    val lowerCaseQuery = query.toString().lowercase()
                    // Case-insensitive substring test, so "gen" matches "Genome Study". Null
                    // fields become empty and never match, and break adds each poster at most
                    // once.
                    if (StringUtils.isNotEmpty(fieldValue) && fieldValue.contains(lowerCaseQuery)) {
                        filteredPostersList.add(poster)
                        break
                    }
                }
            }
            return  filteredPostersList
        }
        else {
            return posterList
        }
    }


    override fun getDelay(timeline: Timeline): Long {
        return -1
    }

    override fun setPosition(position: Long) {
    }

    override fun getPosition(): Position {
        // One above Long.MIN_VALUE, returned every time since setPosition stores nothing.
        return SimplePosition(-9223372036854775807L)
    }

    override fun log(level: Level?, message: String?) {
        println("[$level] $message")
    }

    override fun logError(level: Level?, message: String?, e: Throwable?) {
        println("[$level] $message")
        // A null level or message prints as the text null, and a null e skips the trace.
        e?.printStackTrace(System.out)

    }

    override fun isEnabled(): Boolean {
        return true
    }

    override fun shutdown() {
    }

    override fun release() {

    }

    override fun onScanned(
        context: Context,
        id: String?,
        conf: Conference
    ) {
        // Takes the text after the last '=': "a=b=42" gives "42", and an id without '=' is kept
        // whole because lastIndexOf gives -1. A null id throws here.
        val harvesterId = id!!.substring(id.lastIndexOf("=") + 1)
        val criteria = ParamMap()
        criteria.put("appEventID", conf.eventId)
        criteria.put("harvesterId", harvesterId)
        val p = PresenterDao(context, conf)
        // The criteria hold the event and harvester IDs. With any hit, the first, cast to
        // PresenterData, goes to openPresenter; otherwise the full scanned id goes to openWebLink.
        val hits = p.z(criteria)
        if(hits.size > 0) {
            Navigator.openPresenter(context, (hits[0] as PresenterData).id)
        }
        else {
            Navigator.openWebLink(context, id)
        }
    }


}
