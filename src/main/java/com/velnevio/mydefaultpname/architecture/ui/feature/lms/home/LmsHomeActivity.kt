/*
 * Shows the event home screen as a brickwall of tiles built from a grid that LmsHomeViewModel
 * loads. onCreate gets the view model through viewModelFactory, registers an observer on
 * screenData, then asks for the data. The observer switches the loading indicator by status, and
 * on success rebuilds the table from the grid or, when no grid came back, starts data retrieval
 * for the current event. onResume sends the user to LmsLoginActivity and closes this screen when
 * AppHelpers reports the login needs refreshing.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.g_2
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout
import androidx.lifecycle.ViewModelProvider
import butterknife.BindView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import app.adapters.TaggedDelegate
import app.common.CallbackDispatcher
import app.support.AppHelpers
import app.nav.Navigator
import resource.Resource
import app.sync.queue.OrmDataStore
import tasks.CaseRunnable
import gridtiles.ConferenceAdapter
import gridtiles.BrickwallBuilder
import viewmodel.ViewModelFactory

class LmsHomeActivity : BaseActivity() {
    @BindView(R.id.brickwall_scroller)
    lateinit var scrollView: ScrollView

    @BindView(R.id.brickwall)
    lateinit var brickWall: TableLayout

    /**
     * Must be assigned before onCreate reaches the ViewModelProvider, which reads it; an unset
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: LmsHomeViewModel


    @BindView(R.id.lms_home_webViewLoading) lateinit var progressbar: LinearLayout

    /**
     * Both loader methods skip the view change once the activity is finishing or destroyed, so
     * late callbacks leave the layout untouched.
     */
    override fun showLoading() {
        if (!this.isDestroyed && !this.isFinishing()) {
            progressbar.visibility = View.VISIBLE
        }
    }
    override fun hideLoading() {
        if (!this.isDestroyed && !this.isFinishing()) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun onLoadComplete() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        g_2.k(this)

        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_lms_home)

        val factory = viewModelFactory
        val store = viewModelStore

        val viewModelProvider = ViewModelProvider(store, factory, defaultViewModelCreationExtras)
        // Returns the instance already in this activity's ViewModelStore when one exists, so the
        // factory runs only on first creation and the view model outlives configuration changes.
        viewModel = viewModelProvider[LmsHomeViewModel::class.java]

        showLoading()

        viewModel.screenData.observe(
            this,
            ObserverAdapter(DEFAULT_INDEX, observer@{ value: Any? ->
                val resource = value as Resource<*>
                // Statuses other than LOADING, SUCCESS and ERROR are ignored, leaving the loader
                // as it was.
                when (resource.status) {
                    Result.Status.LOADING -> {
                        showLoading()
                    }

                    Result.Status.SUCCESS -> {
                        val homeScreenGrid = resource.data as HomeScreenGrid?

                        if (homeScreenGrid == null) {
                            // A success with no grid draws nothing: retrieval is started for the
                            // current conference's event, and the loader is hidden before
                            // returning.
                            Navigator.startDataRetrieval(
                                23,
                                getConference().eventId
                            )
                            hideLoading()
                            return@observer
                        }

                        // Clears tiles from any earlier success so a repeated emission replaces
                        // the wall rather than adding to it.
                        brickWall.removeAllViews()

                        val callbackDispatcher = CallbackDispatcher(
                            OrmDataStore(applicationContext, 1), "18455"
                        )

                        val newViews: MutableList<View?> = ArrayList()

                        val brickwallBuilder = BrickwallBuilder(
                            this,
                            homeScreenGrid,
                            newViews,
                            scrollView,
                            callbackDispatcher
                        )
                        brickwallBuilder.attach(scrollView)

                        val conference: Conference = getConference()
                        val conferenceAdapter = ConferenceAdapter(getConference())
                        val accountDetails = EventScribeApplication.getAccountDetails()
                        val info = EventScribeApplication.getConfigInfo()
                        // The config info is also kept in configInfo on the activity, besides
                        // being passed to the tile delegate.
                        configInfo = info

                        brickwallBuilder.build(
                            brickWall, conference,
                            TaggedDelegate(
                                "premium",
                                18,
                                io.getstream.chat.android.offline.repository.domain.syncState.internal.b_2(
                                    this,
                                    conferenceAdapter,
                                    accountDetails,
                                    callbackDispatcher,
                                    info,
                                    28
                                ),
                                false
                            )
                        )
                        // Runs 2500 ms after the wall is built, posted through brickWall's message
                        // queue.
                        brickWall.postDelayed(CaseRunnable(this, 16), 2500L)
                    }

                    Result.Status.ERROR -> {
                        hideLoading()
                        // resource.error may be null, in which case a null message is passed.
                        showAlert("Alert", resource.error?.message)
                    }

                    else -> {}
                }
            })
        )

        // Called after the observer is registered; each onCreate, including one after rotation
        // that reuses the same view model, starts a new request.
        viewModel.getTileScreenData()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, not just at creation; finishing removes this screen from the
        // back stack, so returning from login does not land here.
        if (AppHelpers.shouldRefreshLogin()) {
            val intent = Intent(this, LmsLoginActivity::class.java)
            startActivity(intent)
            this.finish()
        }
    }
    companion object {
        const val DEFAULT_INDEX: Int = 0
    }
}
