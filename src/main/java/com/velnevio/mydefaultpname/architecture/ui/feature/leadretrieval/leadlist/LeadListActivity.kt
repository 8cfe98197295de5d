/*
 * Shows a sectioned, searchable list of leads with a side letter index and pull-to-refresh, driven
 * by four LiveData streams from LeadListViewModel. onCreate registers every observer and only then
 * asks the view model for the full list. The first full-list success builds the adapter, header
 * decoration, search watcher and category actions. Later filtered, searched or single-lead results
 * only swap the adapter data and redraw the side index. The shared fields leads, selectedCategory,
 * isSearching, searchText and pendingSearchText decide which query is rerun after a lead changes,
 * a category is picked or back is pressed.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist

import actions.ActionsBuilder
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import butterknife.BindView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.base.BaseActivity
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import javax.inject.Inject
import leadfilter.LeadFilterResult
import logging.logDebug
import app.sort.LeadSection
import sectionindex.SectionHeaderDecoration
import units.dpToPx
import viewmodel.ViewModelFactory as ViewModelFactoryWithChildren
import viewutils.setViewWidth

/**
 * The activity is itself the radio-group listener, so picking a category button lands in
 * onCheckedChanged.
 */
class LeadListActivity : BaseActivity(), RadioGroup.OnCheckedChangeListener {

    /**
     * Must be injected before onCreate reaches ViewModelProvider; reading this lateinit earlier
     * throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactoryWithChildren

    lateinit var viewModel: LeadListViewModel

    override fun provideViewModelFactory() = viewModelFactory

    override fun getLifecycleOwner(): LifecycleOwner = this

    override fun getViewModelStoreOwner(): ViewModelStoreOwner = this

    @BindView(R.id.lead_list)
    lateinit var leadListView: RecyclerView

    @BindView(R.id.sideIndex)
    lateinit var sideIndex: LinearLayout

    @BindView(R.id.sideIndexHolder)
    lateinit var sideIndexHolder: View

    @BindView(R.id.tvSizerHeight)
    lateinit var tvSizer: View

    @BindView(R.id.tvSizerWidth)
    lateinit var tvSizerWidth: View

    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.pullToRefresh)
    lateinit var pullToRefresh: SwipeRefreshLayout

    @BindView(R.id.search_box)
    lateinit var edtSearch: EditText

    /**
     * Created only by the first full-list success; updateLeadList dereferences it, so a filtered
     * or search result must not arrive before that.
     */
    private lateinit var recyclerSectionHeaderDecoration: SectionHeaderDecoration

    private val sideIndexTextColor = Color.WHITE
    private val sideIndexBackgroundColor = Color.BLACK

    /**
     * The committed search term, used with searchLeads while not searching and restored into the
     * box on back press.
     */
    internal var searchText: String = ""

    /**
     * The full lead list from the last load; single-lead updates modify its entries in place and
     * every query receives it as totalLeads.
     */
    internal var leads: MutableList<Lead> = mutableListOf()

    /**
     * Force-unwrapped by every search call, so it must be non-null once the first load succeeds.
     */
    internal var selectedCategory: String? = null
    /**
     * Maps a radio button's tag string to the category tag passed to the view model.
     */
    internal var categoryTagMap: Map<String, String> = mapOf()

    internal var lastSortKey = ""
    internal var lastFilterKey = ""

    /**
     * True means the live query is pendingSearchText and is rerun with filterLeads; false means
     * searchText with searchLeads.
     */
    internal var isSearching: Boolean = false
    internal var pendingSearchText: String = ""

    /**
     * Subscription to the adapter's searchSubject, disposed in onDestroy.
     */
    private var searchDisposable: Disposable? = null

    private var filteredLeads: MutableList<Lead> = mutableListOf()

    /**
     * Registered as a field initializer, so registration happens during construction, before the
     * activity is started as AndroidX requires; results go to LeadListCallback.
     */
    internal val resultLauncher =
        registerForActivityResult(androidx.fragment.app.a1_2(4), LeadListCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        android.support.v4.media.session.g_2.k(this)
        super.onCreate(savedInstanceState)

        setContentLayout(R.layout.activity_lead_list)

        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadListViewModel::class.java)

        // Full-list loads, including pull-to-refresh reloads, arrive here and rebuild the list's
        // wiring.
        viewModel.leadArrayList.observe(this) {
            when (it.loadingStatus) {
                // During a pull-to-refresh the swipe spinner already shows progress, so the
                // full-screen loading view stays hidden.
                Result.Status.LOADING -> if (!pullToRefresh.isRefreshing()) showLoading()
                Result.Status.SUCCESS -> {
                    hideLoading()
                    pullToRefresh.isRefreshing = false

                    // A SUCCESS without data throws here; the payload must be a LeadFilterResult.
                    val sections = it.successData!! as LeadFilterResult
                    leads = sections.sections
                    categoryTagMap = sections.categories
                    selectedCategory = sections.selectedCategory
                    val layoutManager = LinearLayoutManager(this)

                    edtSearch.addTextChangedListener(
                            SearchTextWatcher(
                                    context = this@LeadListActivity,
                                    textListener = ClearTextTouchListener(this@LeadListActivity)))

                    // Throws if the result carries no selected category.
                    val leadListAdapter = LeadListAdapter(leads, selectedCategory!!)

                    leadListView.layoutManager = layoutManager

                    // Clearing every decoration before adding a new one keeps a reload from
                    // stacking header decorations that would each draw headers.
                    while (leadListView.itemDecorationCount > 0) {
                        leadListView.removeItemDecorationAt(0)
                    }

                    // Header height in pixels, which the decoration uses when drawing each section
                    // header.
                    val headerHeight = resources.getDimensionPixelSize(R.dimen.recycler_header_height)

                    recyclerSectionHeaderDecoration = SectionHeaderDecoration(headerHeight)
                    recyclerSectionHeaderDecoration.sections = sections.sectionsMap

                    leadListView.addItemDecoration(recyclerSectionHeaderDecoration)

                    leadListView.adapter = leadListAdapter

                    // Each string the adapter emits is handed to its Filter, which Android runs
                    // off the main thread and publishes back on it.
                    val autocompleteConsumer: Consumer<String?> =
                            Consumer {
                                leadListAdapter.filter.filter(it)
                            }

                    // Kept so onDestroy can dispose the subscription.
                    searchDisposable =
                            leadListAdapter.searchSubject
                                    .subscribe(autocompleteConsumer)

                    updateSideIndex(this, sections.sideIndexInfoList)

                    // The event config is re-read from the application for every value
                    ActionsBuilder(this)
                            .inflateVersion(EventScribeApplication.getEventConfig().also { config -> eventConfig = config }.homeScreenVersion)
                            .textColor(EventScribeApplication.getEventConfig().also { config -> eventConfig = config }.navFgColor)
                            .bgColor(EventScribeApplication.getEventConfig().also { config -> eventConfig = config }.navBgColor)
                            .callback(this)
                            .holder(findViewById(R.id.holder))
                            .container(findViewById<View>(R.id.default_search_layout) as ViewGroup)
                            .categoriesAndSelected(categoryTagMap, selectedCategory)
                            .build()
                            .addActions()
                }
                // Errors stop both spinners; a null exception message is passed to showAlert as
                // is.
                Result.Status.ERROR -> {
                    hideLoading()
                    pullToRefresh.isRefreshing = false
                    showAlert("Alert", it.errorException?.message)
                }
            }
        }

        // Filtered results reuse the adapter and decoration built by the full-list success and
        // only replace their data.
        viewModel.leadArrayListFiltered.observe(this) {
            when (it.loadingStatus) {
                Result.Status.LOADING -> showLoading()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    val sections = it.successData!! as LeadFilterResult

                    updateLeadList(
                            activity = this,
                            sections = sections.sections,
                            searchSections = sections.sectionsMap,
                            categoryTag = sections.selectedCategory)
                    updateSideIndex(this, sections.sideIndexInfoList)
                }
                Result.Status.ERROR -> {
                    hideLoading()
                    showAlert("Alert", it.errorException?.message)
                }
            }
        }

        // Search results are also kept in filteredLeads.
        viewModel.search.observe(this) {
            when (it.loadingStatus) {
                Result.Status.LOADING -> showLoading()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    val sections = it.successData!! as LeadFilterResult

                    filteredLeads = sections.sections
                    updateLeadList(
                            activity = this,
                            sections = filteredLeads,
                            searchSections = sections.sectionsMap,
                            categoryTag = sections.selectedCategory)
                    updateSideIndex(this, sections.sideIndexInfoList)
                }
                Result.Status.ERROR -> {
                    hideLoading()
                    showAlert("Alert", it.errorException?.message)
                }
            }
        }

        // A single changed lead is merged into leads and then the active query is rerun so the
        // list shows it.
        viewModel.lead.observe(this) {
            when (it.loadingStatus) {
                Result.Status.LOADING -> showLoading()
                Result.Status.SUCCESS -> {
                    hideLoading()

                    val lead = it.successData!! as Lead
                    lead.toString().logDebug()

                    // Copy the updated lead into the matching entry of the list
                    for (i in 0 until leads.size) {
                        // Throws if the updated lead has no accountID; it is read again on each
                        // pass.
                        val accountID = lead.accountID!!
                        if (accountID == leads[i].accountID) {
                            leads[i].copy(lead)
                            // Only the first entry with the same accountID is updated; if none
                            // matches, leads stays unchanged but the query still reruns.
                            break
                        }
                    }

                    // Reruns whichever query is active, so the refreshed lead appears in the view
                    // the user is on.
                    if (!isSearching) {
                        viewModel.searchLeads(
                                categoryTag = selectedCategory!!,
                                totalLeads = leads,
                                searchTerm = searchText)
                    } else {
                        viewModel.filterLeads(
                                categoryTag = selectedCategory!!,
                                totalLeads = leads,
                                searchTerm = pendingSearchText)
                    }
                }
                Result.Status.ERROR -> {
                    hideLoading()
                    showAlert("Alert", it.errorException?.message)
                }
            }
        }

        // Called after all observers are registered so the LOADING state and the first result are
        // observed.
        viewModel.getLeadListData()

        // A swipe goes to LeadListCallback.
        pullToRefresh.setOnRefreshListener(LeadListCallback(this))
    }

    override fun hideLoading() {
        // Skips the view change once the activity is finishing or destroyed.
        if (!isDestroyed && !isFinishing) loading.visibility = View.INVISIBLE
    }

    override fun showLoading() {
        if (!isDestroyed && !isFinishing) loading.visibility = View.VISIBLE
    }

    override fun setUpScreen() {
        screenOptions = com.twitter.sdk.android.tweetui.l_2.h(26, getConference())
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(
                getMenuConfig(), headerSettings, imageLoader, screenOptions).k("Home")
    }

    /**
     * With exactly one back-stack entry the default back behaviour runs. Otherwise, while
     * searching, back leaves the pending search: the box shows searchText with the cursor at its
     * end and searchLeads reruns with it. When not searching, back falls through to the default.
     */
    override fun onBackPressed() {
        if (supportFragmentManager.backStackEntryCount == 1) {
            super.onBackPressed()
            return
        }

        if (isSearching) {
            isSearching = false
            edtSearch.setText(searchText)
            edtSearch.setSelection(searchText.length)
            viewModel.searchLeads(
                    categoryTag = selectedCategory!!,
                    totalLeads = leads,
                    searchTerm = searchText)
        } else super.onBackPressed()
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // The checked button's tag is the map key; a tag missing from categoryTagMap gives null
        // and the searchLeads call then throws on the unwrap.
        selectedCategory = categoryTagMap[
                (group?.findViewById<View>(checkedId) as View).tag.toString()]

        // Changing category drops any search, clears the box and reruns with an empty term before
        // scrolling to the top.
        isSearching = false
        edtSearch.editableText.clear()
        searchText = ""
        viewModel.searchLeads(
                categoryTag = selectedCategory!!,
                totalLeads = leads,
                searchTerm = searchText)

        leadListView.scrollToPosition(0)
    }

    override fun onDestroy() {
        // Disposed before super.onDestroy so the adapter's subject stops calling the filter.
        searchDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_SORT_MODE = 0

        @SuppressLint("ClickableViewAccessibility")
        private fun updateSideIndex(activity: LeadListActivity, sideIndexInfoList: MutableList<LeadSection>) {
            activity.sideIndex.removeAllViews()
            activity.sideIndexHolder.background = ColorDrawable(activity.sideIndexBackgroundColor)

            val size = sideIndexInfoList.size

            // An empty list leaves the index cleared with only its background.
            if (size < 1) return

            val tvSizerHeight = activity.findViewById<View>(R.id.tvSizerHeight)
            val sizeD = size.toDouble()
            // A sizer height of 0 makes density Infinity and step 0, clamped to 1 so every section
            // shows; a holder height of 0 makes step Infinity, so only the first section is shown.
            val density = activity.sideIndexHolder.height.toDouble() / tvSizerHeight.height
            var step = sizeD / density

            if (step < 1) step = 1.0

            // One listener is shared by all letter views.
            val indexListener: View.OnTouchListener = ListTouchListener(activity, sideIndexInfoList, 0)

            var i = 1.0
            while (i <= sizeD) {
                // The fractional index is truncated, so step 1.5 visits i = 1, 2.5, 4, which gives
                // entries 0, 1 and 3.
                val letter: String? = sideIndexInfoList[i.toInt() - 1].sectionTitle

                val tvIndex = TextView(activity)
                tvIndex.text = letter
                tvIndex.setTextColor(activity.sideIndexTextColor)
                tvIndex.gravity = Gravity.CENTER
                tvIndex.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        activity.resources.getDimension(R.dimen.standard_text_small)
                )

                val param = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0f
                )
                tvIndex.layoutParams = param
                tvIndex.setOnTouchListener(indexListener)

                activity.sideIndex.addView(tvIndex)
                i += step
            }
            activity.sideIndex.gravity = Gravity.CENTER

            val tv = activity.findViewById<View>(R.id.tvSizerWidth)
            // measure(0, 0) passes UNSPECIFIED in both dimensions to get the sizer's natural
            // width; the holder is set to that width plus 10 dp.
            tv.measure(0, 0)
            setViewWidth(tv.measuredWidth + dpToPx(10f), activity.sideIndexHolder)
        }

        /**
         * Points the decoration at the new section map, then gives the adapter the new rows so the
         * headers line up with them. The cast needs the LeadListAdapter set by the first full-list
         * success; before that it throws.
         */
        private fun updateLeadList(
                activity: LeadListActivity,
                sections: MutableList<Lead>,
                searchSections: MutableMap<String, Int>,
                categoryTag: String
        ) {
            activity.recyclerSectionHeaderDecoration.sections = searchSections
            val adapter = activity.leadListView.adapter as LeadListAdapter
            adapter.updateDataSet(sections, categoryTag)
        }
    }
}
