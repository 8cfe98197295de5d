/*
 * Shows a lead's tags in an editable grid and, once a save succeeds, returns the lead id to the
 * caller. onCreate obtains LeadActionsViewModel, colours the header from the app config, and
 * registers the tagsResult and saveResult observers. Only after that does it request tags for the
 * "LeadAccountID" extra, so the observers are in place when loading starts. A successful tags
 * result builds a LeadTagAdapter in a 100-column grid, with per-item widths from ChatTokenMapper
 * using mod 1.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.ClickDispatcher
import app.tasks.TaskRunnable
import butterknife.BindView
import butterknife.OnClick
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.appusers.ui.EventConsumer
import com.velnevio.mydefaultpname.architecture.data.mapper.leadjson.Tag
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LiveDataFunctionObserver
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ChatTokenMapper
import com.velnevio.mydefaultpname.base.BaseActivity
import com.nostra13.universalimageloader.core.e_2
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject
import resource.Resource
import viewmodel.ViewModelFactory

class LeadActionsActivity : BaseActivity() {
    @BindView(R.id.loading)
    lateinit var loading: LinearLayout

    @BindView(R.id.btnSave)
    lateinit var saveButton: TextView

    @BindView(R.id.tagsRecyclerView)
    lateinit var tagsRecyclerView: RecyclerView

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var viewModel: LeadActionsViewModel

    /**
     * Holds the subscription to the adapter's selectionChanges. Each successful tags result
     * overwrites it.
     */
    var tagsSubscription: Disposable? = null
    /**
     * Starts empty and later holds the raw string from the latest successful tags result.
     */
    var leadTags = String()
    val selectedTags = ArrayList<Tag>()

    @OnClick(R.id.btnClose)
    fun closeScreen() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        android.support.v4.media.session.g_2.k(this)
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_lead_profile_actions)
        // viewModelFactory must already be injected at this point, because reading an unset
        // lateinit throws.
        val provider = e_2(viewModelStore, viewModelFactory, defaultViewModelCreationExtras)
        val modelClass = LeadActionsViewModel::class
        val qualifiedName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Same key the default view model provider uses for a class
        viewModel = provider.v("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass) as LeadActionsViewModel
        val configInfo = EventScribeApplication.getConfigInfo()

        this.configInfo = configInfo

        val header: ConstraintLayout = findViewById(R.id.header)

        with(header) {
            // Only the header's direct children are visited. Views nested deeper keep their
            // colours. Color.parseColor throws IllegalArgumentException if a config colour string
            // cannot be parsed.
            for (i in 0 until childCount) {
                val v = getChildAt(i)
                when (v) {
                    is TextView -> {
                        v.setTextColor(Color.parseColor(configInfo.getNavFgColor()))
                    }
                    is ImageView -> {
                        m0.a_2.g(v.drawable, Color.parseColor(configInfo.getNavFgColor()))
                    }
                }
            }
            background =
                ColorDrawable(Color.parseColor(configInfo.getNavBgColor()))
        }

        saveButton.setOnClickListener(
            ClickDispatcher(
                this,
                16
            )
        )

        viewModel.saveResult.observe(this, LiveDataFunctionObserver(3) { result: Resource<*> ->
            when(result.status) {
                Result.Status.LOADING -> {
                    showLoading()
                }
                Result.Status.SUCCESS -> {
                    // If the extra is missing, toString on null produces the text "null", and that
                    // text is what gets returned.
                    val id = intent.getStringExtra("LeadAccountID").toString()

                    val resultIntent = Intent()
                    resultIntent.putExtra("LeadAccountID", id)
                    // The result must be set before finish so the calling screen receives it along
                    // with RESULT_OK.
                    setResult(Activity.RESULT_OK, resultIntent)

                    finish()
                    // After finish, isFinishing is true, so hideLoading's guard leaves the overlay
                    // visibility unchanged.
                    hideLoading()
                }
                Result.Status.ERROR -> {
                    hideLoading()
                }
                else -> {}
            }
        })

        viewModel.tagsResult.observe(this, LiveDataFunctionObserver(3) { result: Resource<*> ->
            when(result.status) {
                Result.Status.LOADING -> {
                    showLoading()
                }
                Result.Status.SUCCESS -> {
                    (result.data as String?)?.let {
                        leadTags = it

                        val tagsAdapter = LeadTagAdapter()

                        val firstPosition = tagsAdapter.indexOfTag(it, false)

                        if (firstPosition == -1) {
                            // When indexOfTag returns -1, TaskRunnable runs on the main thread
                            // 3000 ms later.
                            Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(this, 15), 3000)
                        }

                        // Both properties are set before the adapter is attached to the list.
                        tagsAdapter.editable = true
                        tagsAdapter.color = resources.getColor(R.color.black, null)

                        tagsSubscription = tagsAdapter.selectionChanges.subscribe(
                            EventConsumer(
                                this,
                                1
                            )
                        )

                        // The grid has 100 columns and ChatTokenMapper returns column counts. For
                        // example, a 6-character tag takes 23 columns, so four such tags fit in a
                        // row (92), while a fifth would need 115.
                        val gridLayoutManager = GridLayoutManager(100)

                        gridLayoutManager.b0 = ChatTokenMapper(tagsAdapter, 1)

                        tagsRecyclerView.K = true
                        // The layout manager is attached before the adapter.
                        tagsRecyclerView.setLayoutManager(gridLayoutManager)
                        tagsRecyclerView.setAdapter(tagsAdapter)
                    }

                    hideLoading()
                }
                Result.Status.ERROR -> {
                    hideLoading()
                }
                else -> {}
            }
        })

        // If the extra is absent, no tags are requested and neither observer receives anything
        // from this screen.
        intent.getStringExtra("LeadAccountID")?.let {
            viewModel.getLeadTags(it)
        }
    }

    override fun showLoading() {
        // Both methods skip the change once the activity is finishing or destroyed, such as after
        // the success branch calls finish.
        if (!isDestroyed && !isFinishing) loading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        if (!isDestroyed && !isFinishing) loading.visibility = View.INVISIBLE
    }

    override fun clearPending() {
    }

    companion object {
        const val INITIAL_STATE: Int = 0
    }
}
