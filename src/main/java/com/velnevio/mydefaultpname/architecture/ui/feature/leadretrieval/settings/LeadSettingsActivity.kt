/*
 * Builds the lead-retrieval settings screen, with two radio pairs: one picks the scan mode
 * (continuous scan or scan to profile) and one picks the license state (license or no license).
 * onCreate gets a LeadSettingsViewModel and observes four Result LiveData streams. Each stream
 * shows progress while LOADING, then checks one radio of a pair and recolors both. The license
 * save and relinquish streams end by calling loadSavedLicense again, so the license radios always
 * redraw from the saved-license stream. Colors come from loadConfig, which re-reads the
 * application config into the activity's config field each time it is called.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.get
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.media.session.AndroidInjection
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.Toast

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import butterknife.BindView

import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LiveDataFunctionObserver
import com.velnevio.mydefaultpname.base.BaseActivity
import com.twitter.sdk.android.tweetui.l_2 as DefaultMenuClickListener
import app.support.AppUtils
import reactive.SubjectHolder
import viewmodel.ViewModelFactory

import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2 as ThreadDaoImpl

import javax.inject.Inject

/**
 * The activity is its own ViewModelStoreOwner and LifecycleOwner, so the view model and every
 * LiveData observer below are tied to this activity's lifecycle.
 */
class LeadSettingsActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Mirrors the scan-mode radio that the scanModeLiveData observer last checked: true for
     * continuous scan, false for scan to profile or after an error. It is internal so code in the
     * same module can read it.
     */
    internal var continuousScanEnabled: Boolean = false

    /**
     * Mirrors the license radio that the savedLicenseLiveData observer last checked: true only
     * when the saved count is above zero.
     */
    internal var licenseEnabled: Boolean = false

    internal lateinit var viewModel: LeadSettingsViewModel

    @BindView(R.id.lead_scan_mode_radio_switch_background)
    lateinit var leadScanModeFrameLayout: FrameLayout

    @BindView(R.id.lead_scan_mode_radio_continuous_scan)
    lateinit var leadScanModeContinuousScanRadio: RadioButton

    @BindView(R.id.lead_scan_mode_radio_scan_to_profile)
    lateinit var leadScanModeScanToProfileRadio: RadioButton

    @BindView(R.id.lead_get_license_radio_switch_background)
    lateinit var leadGetLicenseFrameLayout: FrameLayout

    @BindView(R.id.lead_get_license_radio_license)
    lateinit var leadGetLicenseLicenseRadio: RadioButton

    @BindView(R.id.lead_get_license_radio_no_license)
    lateinit var leadGetLicenseNoLicenseRadio: RadioButton

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    @BindView(R.id.lead_get_licence_text_layout)
    lateinit var leadGetLicenceTextLayout: LinearLayout

    companion object {

        /**
         * Serves two roles: the saved-license count must exceed it for the license radio to be
         * checked, and a license mode equal to it hides the whole license section.
         */
        const val DEFAULT_VALUE = 0
    }

    override fun setUpScreen() {

        // screenOptions must be assigned here, before its title is set and before it is passed
        // into the header construction below.
        this.screenOptions = DefaultMenuClickListener.h(
            0,
            getConference()
        )

        this.screenOptions.title = resources.getString(R.string.lead_retrieval_settings)

        header = ThreadDaoImpl(
            getMenuConfig(),
            headerSettings,
            this.imageLoader,
            screenOptions
        ).k(
            "Default"
        )
    }

    override fun hideProgress() {
        // Skips the view change once the activity is finishing or destroyed, since a LiveData
        // result can arrive while the activity is being torn down. showProgress uses the same
        // guard.
        if (!this.isDestroyed && !this.isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun showProgress() {
        if (!this.isDestroyed && !this.isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    override fun getViewModelStoreOwner(): ViewModelStoreOwner {
        return this
    }

    override fun getLifecycleOwner(): LifecycleOwner {
        return this
    }

    override fun provideViewModelFactory(): ViewModelFactory {
        return viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Injection must come first because viewModelFactory is lateinit and is read when the view
        // model is created. Reading it before injection throws
        // UninitializedPropertyAccessException.
        AndroidInjection.inject(this)

        super.onCreate(savedInstanceState)

        // Every radio, frame layout and progress bar used below comes from this layout, so it must
        // be set before any observer or listener touches them.
        setContentLayout(R.layout.activity_lead_retrieval_settings)

        // ViewModelProvider gives back the same LeadSettingsViewModel across configuration changes
        // for this activity, so the observers reattach to existing state.
        viewModel = ViewModelProvider(this, viewModelFactory).get(LeadSettingsViewModel::class)

        viewModel.savedLicenseLiveData.observe(
            this,
            LiveDataFunctionObserver(6) { leadLicenseResult ->

                when (leadLicenseResult.status) {
                    Result.Status.LOADING -> showProgress()

                    Result.Status.SUCCESS -> {

                        hideProgress()

                        // SUCCESS needs non-null data, because !! throws on null. For example, a
                        // count of 3 checks the license radio, while 0 (not above DEFAULT_VALUE)
                        // takes the else branch and checks no license.
                        if (leadLicenseResult.data?.count!! > DEFAULT_VALUE) {

                            // The checked radio gets navBgColor text and its partner gets
                            // navFgColor, so the selected option stands out against the tinted
                            // switch background.
                            leadGetLicenseLicenseRadio.isChecked = true
                            leadGetLicenseLicenseRadio.setTextColor(
                                Color.parseColor(
                                    loadConfig(this).navBgColor
                                )
                            )

                            leadGetLicenseNoLicenseRadio.isChecked = false
                            leadGetLicenseNoLicenseRadio.setTextColor(
                                Color.parseColor(
                                    loadConfig(this).navFgColor
                                )
                            )

                            licenseEnabled = true
                        } else {

                            leadGetLicenseNoLicenseRadio.isChecked = true
                            leadGetLicenseNoLicenseRadio.setTextColor(
                                Color.parseColor(loadConfig(this).navBgColor)
                            )

                            leadGetLicenseLicenseRadio.isChecked = false
                            leadGetLicenseLicenseRadio.setTextColor(
                                Color.parseColor(loadConfig(this).navFgColor)
                            )

                            licenseEnabled = false
                        }
                    }

                    // On an error, the pair falls back to no license, the same state as a zero
                    // count.
                    Result.Status.ERROR -> {

                        hideProgress()

                        leadGetLicenseNoLicenseRadio.isChecked = true
                        leadGetLicenseNoLicenseRadio.setTextColor(
                            Color.parseColor(loadConfig(this).navBgColor)
                        )

                        leadGetLicenseLicenseRadio.isChecked = false
                        leadGetLicenseLicenseRadio.setTextColor(
                            Color.parseColor(loadConfig(this).navFgColor)
                        )

                        licenseEnabled = false
                    }
                }
            }
        )

        viewModel.licenseFromServerLiveData.observe(
            this,
            LiveDataFunctionObserver(6) { licenseSaveFromServerResult ->

                when (licenseSaveFromServerResult.status) {
                    Result.Status.LOADING -> showProgress()

                    Result.Status.SUCCESS -> {

                        hideProgress()

                        // A successful server save does not redraw the radios directly. Reloading
                        // the saved license routes the new state through the savedLicenseLiveData
                        // observer.
                        viewModel.loadSavedLicense()
                    }

                    Result.Status.ERROR -> {

                        // Passes the error message to the toast as-is. The radios are then redrawn
                        // from the stored license, so the screen reflects what is actually saved
                        // rather than the failed attempt.
                        Toast
                            .makeText(
                                this,
                                licenseSaveFromServerResult.error?.message,
                                Toast.LENGTH_SHORT
                            )
                            .show()

                        hideProgress()

                        viewModel.loadSavedLicense()
                    }
                }
            }
        )

        // Mirrors the server-license flow: both success and error end in loadSavedLicense, and
        // only an error shows a toast.
        viewModel.relinquishLicenseLiveData.observe(
            this,
            LiveDataFunctionObserver(6) { relinquishLicenseResult ->

                when (relinquishLicenseResult.status) {
                    Result.Status.LOADING -> showProgress()

                    Result.Status.SUCCESS -> {

                        hideProgress()

                        viewModel.loadSavedLicense()
                    }

                    Result.Status.ERROR -> {

                        Toast
                            .makeText(
                                this,
                                relinquishLicenseResult.error?.message,
                                Toast.LENGTH_SHORT
                            )
                            .show()

                        hideProgress()

                        viewModel.loadSavedLicense()
                    }
                }
            }
        )

        viewModel.scanModeLiveData.observe(
            this,
            LiveDataFunctionObserver(6) { leadScanModeResult ->

                when (leadScanModeResult.status) {
                    Result.Status.LOADING -> showProgress()

                    Result.Status.SUCCESS -> {

                        hideProgress()

                        // A null data on SUCCESS leaves both scan-mode radios and
                        // continuousScanEnabled unchanged; only the progress bar is hidden.
                        leadScanModeResult.data?.let {

                            if (it) {

                                leadScanModeContinuousScanRadio.isChecked = true
                                leadScanModeContinuousScanRadio.setTextColor(
                                    Color.parseColor(loadConfig(this).navBgColor)
                                )

                                leadScanModeScanToProfileRadio.isChecked = false
                                leadScanModeScanToProfileRadio.setTextColor(
                                    Color.parseColor(loadConfig(this).navFgColor)
                                )

                                continuousScanEnabled = true
                            } else {

                                leadScanModeScanToProfileRadio.isChecked = true
                                leadScanModeScanToProfileRadio.setTextColor(
                                    Color.parseColor(loadConfig(this).navBgColor)
                                )

                                leadScanModeContinuousScanRadio.isChecked = false
                                leadScanModeContinuousScanRadio.setTextColor(
                                    Color.parseColor(loadConfig(this).navFgColor)
                                )

                                continuousScanEnabled = false
                            }
                        }
                    }

                    // On an error, the scan mode falls back to scan to profile, and
                    // continuousScanEnabled is cleared.
                    Result.Status.ERROR -> {

                        hideProgress()

                        leadScanModeScanToProfileRadio.isChecked = true
                        leadScanModeScanToProfileRadio.setTextColor(
                            Color.parseColor(loadConfig(this).navBgColor)
                        )

                        leadScanModeContinuousScanRadio.isChecked = false
                        leadScanModeContinuousScanRadio.setTextColor(
                            Color.parseColor(loadConfig(this).navFgColor)
                        )

                        continuousScanEnabled = false
                    }
                }
            }
        )

        // The two license radios get checked-change listeners with codes 0 and 1, and click
        // listeners are added further down. Both kinds of listener receive this activity.
        leadGetLicenseNoLicenseRadio.setOnCheckedChangeListener(
            LeadSettingsCheckedListener(
                this,
                0
            )
        )

        leadGetLicenseLicenseRadio.setOnCheckedChangeListener(
            LeadSettingsCheckedListener(
                this,
                1
            )
        )

        // Tint the switch backgrounds and the radio selectors with the configured navigation colors
        val leadScanModeRadioFrameLayoutStateListDrawable = leadScanModeFrameLayout.background
            as android.graphics.drawable.StateListDrawable

        // The background must be a StateListDrawable whose constant state is a
        // DrawableContainerState, or the casts throw. An empty children array yields null, which
        // skips the tinting.
        val scanModeGradientDrawable = (leadScanModeRadioFrameLayoutStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                it[0] as GradientDrawable
            else
                null
        }

        // The first state child of each switch background is filled with navBgColor and given a
        // 2.5 dp navFgColor stroke, converted to pixels by AppUtils.dpToPx.
        scanModeGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navBgColor))
            it.setStroke(AppUtils.dpToPx(2.5F), Color.parseColor(loadConfig(this).navFgColor))
        }

        val leadGetLicenseRadioFrameLayoutStateListDrawable = leadGetLicenseFrameLayout.background
            as android.graphics.drawable.StateListDrawable

        val getLicenseGradientDrawable = (leadGetLicenseRadioFrameLayoutStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                it[0] as GradientDrawable
            else
                null
        }

        getLicenseGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navBgColor))
            it.setStroke(AppUtils.dpToPx(2.5F), Color.parseColor(loadConfig(this).navFgColor))
        }

        val scanToProfileRadioStateListDrawable = leadScanModeScanToProfileRadio.background
            as android.graphics.drawable.StateListDrawable

        val scanToProfileGradientDrawable = (scanToProfileRadioStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                // Each radio background tints its second state child instead of its first, so
                // after the isNotEmpty check the array must still hold at least two children for
                // index 1.
                it[1] as GradientDrawable
            else
                null
        }

        // Only a fill is applied to the radio children, and no stroke. The same navFgColor fill is
        // repeated for the other three radios below.
        scanToProfileGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navFgColor))
        }

        val continuousScanStateListDrawable = leadScanModeContinuousScanRadio.background
            as android.graphics.drawable.StateListDrawable

        val continuousScanGradientDrawable = (continuousScanStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                it[1] as GradientDrawable
            else
                null
        }

        continuousScanGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navFgColor))
        }

        val noLicenseStateListDrawable = leadGetLicenseNoLicenseRadio.background
            as android.graphics.drawable.StateListDrawable

        val noLicenseGradientDrawable = (noLicenseStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                it[1] as GradientDrawable
            else
                null
        }

        noLicenseGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navFgColor))
        }

        val licenseStateListDrawable = leadGetLicenseLicenseRadio.background
            as android.graphics.drawable.StateListDrawable

        val licenseGradientDrawable = (licenseStateListDrawable.constantState
            as android.graphics.drawable.DrawableContainer.DrawableContainerState?)!!.children?.let {
            if (it.isNotEmpty())
                it[1] as GradientDrawable
            else
                null
        }

        licenseGradientDrawable?.let {
            it.setColor(Color.parseColor(loadConfig(this).navFgColor))
        }

        // The scan-mode radios use click listeners with codes 2 and 3. The license radios later
        // use codes 0 and 1 on the same listener type.
        leadScanModeContinuousScanRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                2
            )
        )

        leadScanModeScanToProfileRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                3
            )
        )

        // Builds a subject from a ScanModeSupplier that wraps the view model, and subscribes a
        // LeadSettingsSubscriber that is also given the view model. Both are wired after the
        // scan-mode radios have listeners.
        SubjectHolder(
            null,
            ScanModeSupplier(
                viewModel
            ),
            5
        )
            .subject
            .subscribe(
                LeadSettingsSubscriber(
                    viewModel,
                    2
                )
            )

        leadGetLicenseLicenseRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                0
            )
        )

        leadGetLicenseNoLicenseRadio.setOnClickListener(
            LeadSettingsClickListener(
                this,
                1
            )
        )

        // Requests the saved license once at startup. Later reloads come only from the save and
        // relinquish observers above.
        viewModel.loadSavedLicense()

        // If the configured license mode equals DEFAULT_VALUE (0), the license text and switch are
        // set to GONE, so they take no layout space. Any other mode shows both.
        if (loadConfig(this).leadRetrieval.licenseInfo.mode == DEFAULT_VALUE) {
            leadGetLicenceTextLayout.visibility = View.GONE
            leadGetLicenseFrameLayout.visibility = View.GONE
        } else {
            leadGetLicenceTextLayout.visibility = View.VISIBLE
            leadGetLicenseFrameLayout.visibility = View.VISIBLE
        }
    }

    /**
     * This infix call takes the activity as a parameter and ignores the receiver. It stores
     * EventScribeApplication.getConfigInfo() into activity.config and returns that value, so every
     * color lookup above re-fetches the config. Color.parseColor throws IllegalArgumentException
     * if navBgColor or navFgColor is not a parsable color string.
     */
    infix fun loadConfig(activity: LeadSettingsActivity) = activity.apply {
        config = EventScribeApplication.getConfigInfo()
    }.config
}
