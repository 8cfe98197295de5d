package com.velnevio.mydefaultpname.grabbag

import android.os.Bundle
import android.widget.ScrollView
import android.widget.TableLayout
import app.adapters.TaggedDelegate
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.velnevio.mydefaultpname.home.HomeScreenGridDao
import com.velnevio.mydefaultpname.presentations.QueryBuilder
import gridtiles.BrickwallBuilder
import gridtiles.ConferenceAdapter
import io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2

/**
 * The grab bag of one home widget, whose id comes in the "grabBagWidgetIdExtra" extra: the tiles of
 * the event's stored "GrabBag" grid of that id, built as the home's wall is; a tile opens as a home
 * tile does.
 */
class GrabBagActivity : BaseActivity() {

    /** The id of the widget whose grab bag is shown. */
    var grabBagWidgetId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        grabBagWidgetId = intent.getStringExtra("grabBagWidgetIdExtra")
        super.onCreate(savedInstanceState)
        val wall = TableLayout(this)
        val scroller = ScrollView(this)
        scroller.addView(wall)
        setContentView(scroller)
        val query = QueryBuilder()
        query.whereEquals("appEventID", getConference().getEventId())
        query.whereEquals("gridType", "GrabBag")
        query.whereEquals("id", grabBagWidgetId)
        val grid = HomeScreenGridDao(applicationContext).k(query) as HomeScreenGrid? ?: return
        val account = EventScribeApplication.getAccountDetails()
        BrickwallBuilder(this, grid, emptyList<Any>(), scroller, null).build(wall, getConference(),
            TaggedDelegate(account.accountAccessLevel, 18, b_2(this, ConferenceAdapter(getConference()), account, null,
                EventScribeApplication.getConfigInfo(), 28), false))
    }
}
