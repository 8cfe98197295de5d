/*
 * Shows one lead's profile, loaded by the account id passed in the LeadAccountID intent extra.
 * onCreate first observes the view model's leadProfile stream and then asks it to load the lead.
 * Each successful result fills the name, rating, links, contact block, biography, notes, ribbons,
 * tags and answered questions, and hides every view whose value is missing. Rating and notes saves
 * report back through two more result streams, and their observers are added on the first
 * successful load. Bus events open the notes dialog, the questions, actions or edit screens
 * through two result launchers, or an engagement web page built from the loaded lead.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.get
import android.content.Intent
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.Base64
import android.util.Patterns
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.p0_2
import androidx.fragment.app.a1_2
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner as l1_2
import androidx.lifecycle.LifecycleOwner as z_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dr.k_2 as EventHandler
import butterknife.BindView
import com.bumptech.glide.Glide
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.WebviewActivityWithSearch
import com.velnevio.mydefaultpname.appusers.AppUser
import com.velnevio.mydefaultpname.appusers.AppUserDao
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.LeadAnswer
import com.velnevio.mydefaultpname.architecture.domain.util.Result
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit.LeadEditActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.ListTouchListener
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadActionsActivity
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions.LeadTagAdapter as LeadTagsState
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.ChatTokenMapper as GridSpanSizeLookup
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.config.ribbons.Ribbon
import com.velnevio.mydefaultpname.presentations.ParamMap
import dispatch.DispatchRunnable
import events.ActionsEvent
import events.ConnectivityEvent
import events.EditLeadEvent
import events.NotesEditEvent
import events.QuestionsEvent
import gestures.GestureHelper
import imageoptions.ImageOptions
import kotlin.jvm.internal.Ref
import app.listeners.TaggedClickListener
import logging.DebugLogger
import leadmodel.LeadProfileData
import app.actions.SocialMenuConfig
import app.sort.SortComparator
import tertiarymenu.TertiaryMenuBuilder
import text.StringUtils
import viewmodel.ViewModelFactory

/**
 * Activity class that handles the lead profile page.
 */
class LeadProfileActivity : BaseActivity() {

    @BindView(R.id.lead_profile_lead_work)
    lateinit var leadWork: AppCompatTextView

    @BindView(R.id.lead_profile_lead_name)
    lateinit var leadName: AppCompatTextView

    @BindView(R.id.lead_profile_lead_designation)
    lateinit var leadDesignation: AppCompatTextView

    @BindView(R.id.lead_profile_lead_place)
    lateinit var leadPlace: AppCompatTextView

    @BindView(R.id.lead_profile_lead_linkedin)
    lateinit var leadLinkedin: AppCompatImageView

    @BindView(R.id.lead_profile_lead_twitter)
    lateinit var leadTwitter: AppCompatImageView

    @BindView(R.id.lead_profile_lead_presentation)
    lateinit var leadPresentation: AppCompatImageView

    @BindView(R.id.lead_profile_cell_phone)
    lateinit var leadCellPhone: AppCompatTextView

    @BindView(R.id.lead_profile_office_phone)
    lateinit var leadOfficePhone: AppCompatTextView

    @BindView(R.id.lead_profile_email)
    lateinit var leadEmail: AppCompatTextView

    @BindView(R.id.lead_profile_lead_biography)
    lateinit var leadBiographyTitle: AppCompatTextView

    @BindView(R.id.lead_profile_lead_biography_Detail)
    lateinit var leadBiographyDetail: AppCompatTextView

    @BindView(R.id.lead_profile_lead_notes)
    lateinit var leadNotes: AppCompatTextView

    @BindView(R.id.lead_profile_lead_notes_detail)
    lateinit var leadNotesDetail: AppCompatTextView

    /**
     * Rebuilt by leadQuestionsCount on every successful load; it holds a header, then each
     * question title followed by its answers.
     */
    @BindView(R.id.llQuestions)
    lateinit var llQuestions: LinearLayout

    @BindView(R.id.lead_profile_lead_pic)
    lateinit var leadProfilePic: ImageView

    @BindView(R.id.progress_bar)
    lateinit var progressbar: ProgressBar

    /**
     * Holds one ImageView per matching ribbon. Its old children are removed only when both the
     * configured ribbon list and the user's ribbon ids are non-empty.
     */
    @BindView(R.id.lead_profile_lead_banners)
    lateinit var leadBannerLinearLayout: LinearLayout

    /**
     * Despite its id, this list shows the lead's tags, laid out by a 100-span GridLayoutManager.
     */
    @BindView(R.id.llActions)
    lateinit var leadActions: RecyclerView

    /**
     * Set from the first character of the lead's stars. A refused save puts back the value kept in
     * oldRating.
     */
    @BindView(R.id.lead_profile_lead_rating)
    lateinit var leadRating: RatingBar

    /**
     * Hidden as a whole only when the cell number, office number and email all lack text.
     */
    @BindView(R.id.ll_contact_information)
    lateinit var llContactInformation: LinearLayout

    @BindView(R.id.lead_profile_bottom_menu_background_iv)
    lateinit var bottomMenuBackground: RelativeLayout

    @BindView(R.id.tertiary_menu)
    lateinit var tertiaryMenuLayout: RelativeLayout

    @BindView(R.id.tertiary_menu_background_iv)
    lateinit var tertiaryMenuBackground: ImageView

    @BindView(R.id.tertiary_menu_icons)
    lateinit var tertiaryMenuIconLayout: LinearLayout

    /**
     * Replaced on each successful load. The connectivity handler checks isInitialized before it
     * reads this field, because that event can arrive before the first result.
     */
    lateinit var leadProfileData: LeadProfileData
    /**
     * Notes shown for the lead, taken from the loaded lead or from a successful save. The notes
     * dialog opens with this text filled in.
     */
    var savedNotes: String? = ""
    /**
     * Text shown as the new notes when notesResult reports a successful save. It must already hold
     * the edited text by then, or the view keeps the old notes.
     */
    var notesText: String = ""
    /**
     * Must be set before onCreate builds the ViewModelProvider, because it is lateinit and is read
     * there.
     */
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Display options passed to imageLoader when the lead's photo is shown.
     */
    val imageOptions: ImageOptions = ImageOptions().apply {
        val builder = com.nostra13.universalimageloader.core.c_2()
        builder.e = true
        builder.d = true
        builder.c = true
        displayOptions = com.nostra13.universalimageloader.core.c_2(builder)
    }

    lateinit var viewModel: LeadProfileViewModel

    /**
     * True only while the ratingResult observer puts the old rating back, so that reset can be
     * told apart from a user's own change.
     */
    var ignoreRatingChange = false

    /** The rating shown before a change (shared with the touch listener of the current load). */
    private var oldRating = Ref.FloatRef()

    /**
     * Used for both the questions and the edit screens; its result listener gets tag 1. Result
     * launchers are registered as fields because the activity must register them before it reaches
     * STARTED.
     */
    private val navigationLauncher = registerForActivityResult(
        a1_2(4),
        LeadProfileResultListener(
            this, 1
        )
    )

    /**
     * Used only for the actions screen; its result listener gets tag 0, so those results are
     * handled apart from the questions and edit results.
     */
    private val actionsLauncher = registerForActivityResult(
        a1_2(4),
        LeadProfileResultListener(
            this, 0
        )
    )


    /**
     * The activity itself serves as the lifecycle owner that BaseActivity asks for.
     */
    override fun getLifecycleOwner(): z_2 {
        return this
    }


    /**
     * The activity's own view model store is handed out, the same store onCreate passes to
     * ViewModelProvider.
     */
    override fun getViewModelStoreOwner(): l1_2 {
        return this
    }

    /**
     * Returns the lateinit factory, so it throws if called before viewModelFactory is set.
     */
    override fun getViewModelFactoryProvider(): ViewModelFactory {
        return viewModelFactory
    }


    /**
     * INVISIBLE keeps the bar's space in the layout. Both progress methods leave the bar alone
     * once the activity is finishing or destroyed.
     */
    public override fun hideProgress() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = INVISIBLE
        }
    }

    /**
     * screenOptions is assigned before the header is built, because the header builder reads it;
     * the title is cleared after the options are created.
     */
    public override fun setUpScreen() {
        val cfg = com.twitter.sdk.android.tweetui.l_2.h(27, getConference())
        screenOptions = cfg
        cfg.title = ""
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(
            getMenuConfig(),
            headerSettings,
            imageLoader,
            screenOptions
        ).k("Home")
    }


    public override fun showProgress() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = VISIBLE
        }
    }

    /**
     * The caller gets back the same LeadAccountID extra with RESULT_OK. finish() ends the screen
     * here in place of the default back handling.
     */
    public override fun onBackPressed() {
        val trackId = intent.getStringExtra("LeadAccountID")
        DebugLogger.log()
        val returnIntent = Intent()
        returnIntent.putExtra("LeadAccountID", trackId)
        setResult(RESULT_OK, returnIntent)
        finish()
    }

    /**
     * The order matters: the layout is set before any bound view is used, and the leadProfile
     * observer is added before loadLead starts the request.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        android.support.v4.media.session.g_2.k(this)
        super.onCreate(savedInstanceState)
        setContentLayout(R.layout.activity_lead_retrieval_profile)

        // The view model comes from this activity's own store, so it survives configuration
        // changes, and the same instance is used by the event handlers.
        viewModel =
            ViewModelProvider(
                viewModelStore,
                viewModelFactory,
                defaultViewModelCreationExtras
            )[LeadProfileViewModel::class]
        // LOADING shows the bar, SUCCESS fills the screen and ERROR hides the bar and shows the
        // error message. Any other status is ignored.
        viewModel.leadProfile.observe(this) { t ->
            when (t.status) {
                Result.Status.LOADING -> showProgress()
                Result.Status.SUCCESS -> {
                    val data: LeadProfileData? = t.data
                    // A SUCCESS result must carry data; a null payload throws here.
                    leadProfileData = data!!
                    val leadDateList = leadProfileData.lead
                    val list = leadDateList

                    // With no lead in the data, every lead view keeps whatever it showed before,
                    // and only the progress bar is hidden.
                    if (list != null) {
                        val stars = list.stars
                        // Only the first character is parsed, so "3" and "3.5" both show 3 stars.
                        // A null or empty value shows 0.
                        if (!stars.isNullOrEmpty()) {
                            leadRating.rating =
                                stars.substring(0, 1).toFloat()
                        } else {
                            leadRating.rating = 0f
                        }

                        // The change and touch listeners are set again on each load. The touch
                        // listener gets a fresh FloatRef, and the result observer below reads the
                        // field, so it always sees the newest one.
                        leadRating.setOnRatingBarChangeListener(RatingChangeListener(this))
                        // Shared with the touch listener, which stores the rating shown before a change
                        oldRating = Ref.FloatRef()
                        leadRating.setOnTouchListener(ListTouchListener(this, oldRating, 1))

                        // The result observers are registered once: registered again on a reload, they replay the last result (a second alert).
                        if (!viewModel.ratingResult.hasObservers()) viewModel.ratingResult.observe(this) { rt ->
                            when (rt.status) {
                                Result.Status.SUCCESS -> {
                                    val saved = rt.data
                                    // Only an explicit false rolls the rating back; a null or true
                                    // result leaves the bar as the user set it.
                                    if (saved != null && !saved) {
                                        ignoreRatingChange = true
                                        leadRating.rating = oldRating.element
                                        ignoreRatingChange = false
                                    }
                                }

                                // Save errors only alert; the bar keeps the new rating.
                                Result.Status.ERROR -> alert("Alert", rt.error?.message)

                                else -> {}
                            }
                        }
                        val photo = list.photoURL
                        // A missing photo URL hides the picture entirely rather than leaving an
                        // empty frame.
                        if (!photo.isNullOrEmpty()) {
                            leadProfilePic.visibility = VISIBLE
                            imageLoader.displayImage(
                                leadProfilePic,
                                photo,
                                imageOptions
                            )
                        } else {
                            leadProfilePic.visibility = GONE
                        }

                        // The name text is built from the full name, the pronouns and the current
                        // text size. An empty result hides the name view.
                        val fullName = list.fulln2
                        val pronouns = list.pronouns
                        val name = com.twitter.sdk.android.tweetui.l_2.o(
                            fullName,
                            pronouns,
                            leadName.textSize
                        )
                        if (name.isEmpty()) {
                            leadName.visibility = GONE
                        } else {
                            leadName.text = name
                            leadName.visibility = VISIBLE
                        }
                        // Position and organisation follow the same rule: shown with their text
                        // when non-empty, hidden otherwise.
                        val designation = list.pos
                        if (!designation.isNullOrEmpty()) {
                            leadDesignation.text = designation
                            leadDesignation.visibility = VISIBLE
                        } else {
                            leadDesignation.visibility = GONE
                        }
                        val work = list.org
                        if (!work.isNullOrEmpty()) {
                            leadWork.text = work
                            leadWork.visibility = VISIBLE
                        } else {
                            leadWork.visibility = GONE
                        }

                        // Builds the place line from city and state. City "Austin" with state "TX"
                        // gives "Austin, TX"; a blank city with "TX" gives "TX"; a city with no
                        // state gives the city alone; both blank hides the view.
                        var leadPlaceText = list.city ?: ""
                        val state = list.state
                        leadPlaceText = if (leadPlaceText.isNotBlank()) {
                            leadPlaceText
                        } else {
                            ""
                        }
                        if (!state.isNullOrBlank()) {
                            leadPlaceText = if (leadPlaceText.isNotEmpty()) {
                                "$leadPlaceText, $state"
                            } else {
                                state
                            }
                        }
                        if (leadPlaceText.isNotEmpty()) {
                            leadPlace.text = leadPlaceText
                            leadPlace.visibility = VISIBLE
                        } else {
                            leadPlace.visibility = GONE
                        }

                        // Each of the three link icons appears only when its URL is non-empty and
                        // matches Patterns.WEB_URL. The click listener receives the URL and an
                        // index of 0, 1 or 2 for the icon that was tapped.
                        val linkedinUrl = list.lin
                        if (!linkedinUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(
                                linkedinUrl
                            ).matches()
                        ) {
                            leadLinkedin.visibility = VISIBLE
                            leadLinkedin.setOnClickListener(
                                WebviewClickListener(
                                    this,
                                    linkedinUrl,
                                    0
                                )
                            )
                        } else {
                            leadLinkedin.visibility = GONE
                        }
                        val twitterUrl = list.twitter
                        if (!twitterUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(
                                twitterUrl
                            ).matches()
                        ) {
                            leadTwitter.visibility = VISIBLE
                            leadTwitter.setOnClickListener(
                                WebviewClickListener(
                                    this,
                                    twitterUrl,
                                    1
                                )
                            )
                        } else {
                            leadTwitter.visibility = GONE
                        }
                        val presentationUrl = list.web
                        if (!presentationUrl.isNullOrEmpty() && Patterns.WEB_URL.matcher(
                                presentationUrl
                            ).matches()
                        ) {
                            leadPresentation.visibility = VISIBLE
                            leadPresentation.setOnClickListener(
                                WebviewClickListener(
                                    this,
                                    presentationUrl,
                                    2
                                )
                            )
                        } else {
                            leadPresentation.visibility = GONE
                        }

                        // The block is hidden only when all three values lack text; otherwise each
                        // line inside is shown or hidden on its own.
                        if (!StringUtils.hasText(list.cell) && !StringUtils.hasText(list.office) && !StringUtils.hasText(list.email)) {
                            llContactInformation.visibility = GONE
                        } else {
                            llContactInformation.visibility = VISIBLE
                            if (StringUtils.hasText(list.cell)) {
                                leadCellPhone.visibility = VISIBLE
                                // The resource string takes the number as its only format
                                // argument.
                                val phone = String.format(
                                    getString(R.string.cell_phone_with_arg),
                                    list.cell
                                )
                                leadCellPhone.text = phone
                            } else {
                                leadCellPhone.visibility = GONE
                            }

                            if (StringUtils.hasText(list.office)) {
                                leadOfficePhone.visibility = VISIBLE
                                val phone = String.format(
                                    getString(R.string.office_phone_with_arg),
                                    list.office
                                )
                                leadOfficePhone.text = phone
                            } else {
                                leadOfficePhone.visibility = GONE
                            }
                            val email = list.email
                            if (StringUtils.hasText(email)) {
                                leadEmail.visibility = VISIBLE
                                leadEmail.text = email
                            } else {
                                leadEmail.visibility = GONE
                            }
                        }

                        val biography = list.bio
                        // The biography is read as HTML: below API 24 through Html.fromHtml, from
                        // API 24 on through the other converter. The title and the body are shown
                        // or hidden together.
                        if (!biography.isNullOrEmpty()) {
                            leadBiographyDetail.visibility = VISIBLE
                            leadBiographyTitle.visibility = VISIBLE
                            val spannedBiographyString: Spanned =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    p0_2.k(
                                        biography
                                    )
                                } else {
                                    Html.fromHtml(biography)
                                }
                            leadBiographyDetail.text = spannedBiographyString
                        } else {
                            leadBiographyDetail.visibility = GONE
                            leadBiographyTitle.visibility = GONE
                        }
                        val notes = list.notes
                        // Notes from the server replace savedNotes only when non-empty. Empty
                        // notes hide both views but leave savedNotes as it was.
                        if (!notes.isNullOrEmpty()) {
                            leadNotes.visibility = VISIBLE
                            leadNotesDetail.visibility = VISIBLE
                            leadNotesDetail.text = notes
                            savedNotes = notes
                        } else {
                            leadNotesDetail.visibility = GONE
                            leadNotes.visibility = GONE
                        }
                        // The ribbon ids come from the stored AppUser with the same accountID, as
                        // a comma-separated list. A null accountID, no stored user or null
                        // ribbonIDs all give an empty list, which hides the banner row.
                        var ribbonsList: MutableList<String> = ArrayList()
                        if (list.accountID != null) {
                            val accountID = ParamMap()
                            accountID.put("accountID", list.accountID)
                            val appUser =
                                AppUserDao(applicationContext)
                                    .findOne(accountID) as AppUser?
                            if (appUser?.ribbonIDs != null) {
                                ribbonsList = appUser.ribbonIDs
                                    .split(",") as MutableList<String>
                            } else {
                                ribbonsList = ArrayList()
                            }
                        }

                        if (ribbonsList.size > 0) {
                            leadBannerLinearLayout.visibility = VISIBLE
                            // The configured ribbons are taken in three groups, each sorted by its
                            // own comparator, and joined primary, then secondary, then tertiary.
                            // The images therefore follow this order and not the order of the
                            // user's ids.
                            val sortedA = EventScribeApplication.getEventConfig().also { eventConfig = it }
                                .ribbonData.getPrimaryRibbons()
                                .sortedWith(SortComparator(4))
                            val sortedB = EventScribeApplication.getEventConfig().also { eventConfig = it }
                                .ribbonData.getSecondaryRibbons()
                                .sortedWith(SortComparator(5))
                            val sortedC = EventScribeApplication.getEventConfig().also { eventConfig = it }
                                .ribbonData.getTertiaryRibbons()
                                .sortedWith(SortComparator(6))
                            val ribbonData = sortedA + sortedB + sortedC
                            var ribbonApplied = false
                            if (ribbonData.isNotEmpty() && ribbonsList.isNotEmpty()) {
                                leadBannerLinearLayout.removeAllViews()
                                for (ribbon: Ribbon in ribbonData) {
                                    val ribbonCode = ribbon.getRibbonId()
                                    val url = ribbon.getImageUrl()
                                    for (item in ribbonsList) {
                                        // Ids are compared as integers. With ribbonIDs "3,7",
                                        // primary ribbons [7] and secondary ribbons [3, 9], the
                                        // images for 7 and then 3 are added. An id listed twice
                                        // adds its image twice.
                                        if (item.toInt() == ribbonCode) {
                                            val imageView = layoutInflater.inflate(
                                                R.layout.app_user_ribbon,
                                                leadBannerLinearLayout,
                                                false
                                            ) as ImageView
                                            Glide.with(this)
                                                .load(url)
                                                .into(imageView)
                                            // Padding is in pixels: 30 px below each ribbon image.
                                            imageView.setPadding(0, 0, 0, 30)
                                            leadBannerLinearLayout.addView(imageView)
                                            ribbonApplied = true
                                        }
                                    }
                                }
                            }
                            // The row stays hidden when none of the user's ids match a configured
                            // ribbon.
                            if (!ribbonApplied) {
                                leadBannerLinearLayout.visibility = GONE
                            }
                        } else {
                            leadBannerLinearLayout.visibility = GONE
                        }

                        // The adapter parses the tag keys itself. A null tags value, or keys that
                        // yield no items, hide the list.
                        if (list.tags != null) {
                            val tagKeys: String = list.tags
                            val leadTagsState = LeadTagsState()
                            leadTagsState.setTags(tagKeys, true)
                            if (leadTagsState.items.isEmpty()) {
                                leadActions.visibility = GONE
                            } else {
                                leadActions.visibility = VISIBLE
                                // Tags here are read-only and drawn in white.
                                leadTagsState.editable = false
                                leadTagsState.textColor = resources.getColor(R.color.white, null)
                                // The grid has 100 spans, and the lookup decides how many of them
                                // each tag takes. Fixed size is set because the list's own size
                                // does not depend on its items.
                                val lm = GridLayoutManager(this, 100).apply {
                                    spanSizeLookup = GridSpanSizeLookup(
                                        leadTagsState,
                                        0
                                    )
                                }
                                leadActions.setHasFixedSize(true)
                                leadActions.layoutManager = lm
                                leadActions.adapter = leadTagsState
                            }
                        } else {
                            leadActions.visibility = GONE
                        }

                        // Registered once, like the rating observer, so a reload does not replay
                        // the last save result as a second update or alert.
                        if (!viewModel.notesResult.hasObservers()) viewModel.notesResult.observe(this) { rt ->
                            when (rt.status) {
                                Result.Status.SUCCESS -> {
                                    val saved = rt.data
                                    // Only a true result with non-empty notesText updates the view
                                    // and savedNotes. The progress bar is hidden after any
                                    // success.
                                    if (saved != null && saved) {
                                        if (notesText.isNotEmpty()) {
                                            leadNotes.visibility = VISIBLE
                                            leadNotesDetail.visibility = VISIBLE
                                            leadNotesDetail.text = notesText
                                            savedNotes = notesText
                                        }
                                    }
                                    hideProgress()
                                }

                                Result.Status.ERROR -> {
                                    hideProgress()
                                    alert("Alert", rt.error?.message)
                                }

                                Result.Status.LOADING -> showProgress()

                                else -> {}
                            }
                        }
                        // The questions section is rebuilt on each load from the same data.
                        leadQuestionsCount(list)
                    }
                    // Runs after every SUCCESS, including one without a lead.
                    hideProgress()
                }

                Result.Status.ERROR -> {
                    hideProgress()
                    alert("Alert", t.error?.message)
                }

                else -> {}
            }
        }
        // Without the LeadAccountID extra nothing is loaded and the screen keeps its empty layout.
        val trackId = intent.getStringExtra("LeadAccountID")
        trackId?.let {
            viewModel.loadLead(it)
        }

        bottomMenuBackground.background = resources.getDrawable(
            R.drawable.menu_navbar_blue, null
        )
        // The menu is built only when the event config has a non-empty leadProfileMenu. The social
        // config carries the conference, the account and the two share URLs it uses.
        if (EventScribeApplication.getEventConfig().also { eventConfig = it }.leadProfileMenu.length > 0) {
            val socialMenuConfig =
                SocialMenuConfig(this)
            socialMenuConfig.conference = getConference()
            socialMenuConfig.appContext = EventScribeApplication.getAppContext()
            socialMenuConfig.account = getAccount()
            socialMenuConfig.facebookUrl =
                getConference().config.facebookURL
            socialMenuConfig.twitterUrl =
                EventScribeApplication.getEventConfig().also { eventConfig = it }.twitterURL
            TertiaryMenuBuilder().apply {
                activity = this@LeadProfileActivity
                imageLoader = this@LeadProfileActivity.imageLoader
                conference = this@LeadProfileActivity.getConference()
                menuConfig = EventScribeApplication.getEventConfig().also { eventConfig = it }.leadProfileMenu
                backgroundView = tertiaryMenuBackground
                menuLayout = tertiaryMenuLayout
                iconLayout = tertiaryMenuIconLayout
                socialConfig = socialMenuConfig
                enabled = true
            }.build().show()
        } else {
            // Without a configured menu, the menu layout is passed to GestureHelper with mode 0
            // instead.
            GestureHelper.apply(0, tertiaryMenuLayout)
        }
    }

    /**
     * Builds the answered-questions section from the loaded questions and the lead's answers. It
     * searches for the first question that has any answer; once one is found, it adds a bold
     * header, then every question title, each followed by that question's answers, and returns. If
     * no question has an answer, or either list is null or empty, the section is hidden.
     */
    private fun leadQuestionsCount(list: Lead) {
        val questions = leadProfileData.questions
        val leadAnswerList = list.leadAnswerList
        // Cleared first so a reload does not stack a second copy of the section.
        llQuestions.removeAllViews()
        if (!questions.isNullOrEmpty() && !leadAnswerList.isNullOrEmpty()) {
            for (i in questions.indices) {
                // The section is shown only when at least one question has an answer
                if (findAnswersForQuestion(questions[i].id, leadAnswerList).isNotEmpty()) {
                    llQuestions.visibility = VISIBLE
                    val header = TextView(this)
                    header.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    header.text = getString(R.string.questions)
                    header.setTextColor(ContextCompat.getColor(this, R.color.white))
                    header.setTypeface(null, Typeface.BOLD)
                    header.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        resources.getDimension(R.dimen.medium_text)
                    )
                    llQuestions.addView(header)
                    // Every question is listed once the section is shown. A question with no
                    // answers gets its title and no answer lines.
                    for (question in questions) {
                        val questionText = TextView(this)
                        val questionParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The margins are given in dp and turned into pixels for the current
                        // screen: 18 dp above each title, 3 dp above and 15 dp left of each
                        // answer.
                        questionParams.topMargin = TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics
                        ).toInt()
                        questionText.layoutParams = questionParams
                        questionText.text = question.title
                        questionText.setTextColor(ContextCompat.getColor(this, R.color.white))
                        questionText.setTypeface(null, Typeface.BOLD)
                        llQuestions.addView(questionText)
                        val listAnswer = findAnswersForQuestion(question.id, leadAnswerList)
                        for (answer in listAnswer) {
                            // Bullets are added only when a question has more than one answer.
                            // ["Yes"] shows "Yes", while ["A", "B"] shows "• A" and "• B".
                            val bulleted = listAnswer.size > 1
                            val answerText = TextView(this)
                            val answerParams = LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT
                            )
                            val topMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics
                            ).toInt()
                            val leftMargin = TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 15f, resources.displayMetrics
                            ).toInt()
                            answerParams.topMargin = topMargin
                            answerParams.leftMargin = leftMargin
                            answerText.layoutParams = answerParams
                            answerText.setTextColor(ContextCompat.getColor(this, R.color.white))
                            if (bulleted) {
                                answerText.text = "\u2022 $answer"
                            } else {
                                answerText.text = answer
                            }
                            llQuestions.addView(answerText)
                        }
                    }
                    // Stops the outer search after one build, so the section is added only once
                    // however many questions have answers.
                    return
                }
            }
        }
        // Reached only when no question matched, so the section is hidden.
        llQuestions.visibility = GONE
    }

    /**
     * Returns the answers list of the first LeadAnswer whose questionId equals questionId. If none
     * matches, or localAnswers is empty, it returns a new empty list. When several entries share
     * the id, only the first is used.
     */
    fun findAnswersForQuestion(questionId: Int, localAnswers: List<LeadAnswer>): ArrayList<String> {
        val listAnswer: ArrayList<String> = ArrayList()
        if (localAnswers.isNotEmpty()) {
            val iterator = localAnswers.iterator()
            while (iterator.hasNext()) {
                val leadAnswer = iterator.next() as LeadAnswer
                if (leadAnswer.questionId == questionId) {
                    return leadAnswer.answers
                }
            }
            return listAnswer
        } else {
            return listAnswer
        }
    }

    /**
     * Opens the notes editor as a dialog. The text field starts with savedNotes and the cursor at
     * its end. Cancel dismisses the dialog, the third button gets a tagged listener with code 2
     * bound to the text field, and save hands the field and the dialog to
     * NotesUpdateClickListener.
     */
    @EventHandler
    fun onEvent(event: NotesEditEvent) {
        val notes = savedNotes
        val mBuilder = AlertDialog.Builder(this)
        val mView =
            LayoutInflater.from(this).inflate(R.layout.dialog_notes_edit, null)
        val enterNotes =
            mView.findViewById<EditText>(R.id.dialog_notes_edit_text)
        val cancel = mView.findViewById<TextView>(R.id.dialog_notes_cancel)
        val dimissDialog = mView.findViewById<TextView>(R.id.dialog_notes_date)
        val save = mView.findViewById<TextView>(R.id.dialog_notes_save)

        // With no saved notes the field stays empty, so its hint, if any, shows.
        if (!notes.isNullOrEmpty()) {
            enterNotes.setText(notes)
            enterNotes.setSelection(enterNotes.text.length)
        }

        mBuilder.setView(mView)
        val mDialog = mBuilder.create()

        cancel.setOnClickListener(DialogDismissListener(mDialog))
        dimissDialog.setOnClickListener(
            TaggedClickListener(2, this, enterNotes)
        )
        save.setOnClickListener(
            NotesUpdateClickListener(
                this,
                enterNotes,
                mDialog
            )
        )

        // The window background is made fully transparent, so only the inflated layout's own
        // background is seen.
        mDialog.window?.decorView?.background
            ?.alpha = 0

        mDialog.show()

        // Focus is taken at once, and the runnable bound to the field runs 100 ms later, after
        // show() has returned.
        enterNotes.requestFocus()
        enterNotes.postDelayed(DispatchRunnable(7, this, enterNotes), 100)
    }

    /**
     * Opens the questions screen for the same lead through navigationLauncher. Without the
     * LeadAccountID extra nothing happens.
     */
    @EventHandler
    fun onEvent(questionsEvent: QuestionsEvent?) {
        val trackId = intent.getStringExtra("LeadAccountID")
        trackId?.let {
            val questionIntent =
                Intent(
                    this,
                    LeadQuestionsActivity::class.java
                )
            questionIntent.putExtra(
                "LeadAccountID",
                it
            )
            navigationLauncher.launch(
                questionIntent
            )
        }
    }

    /**
     * Opens the actions screen for the same lead. It uses actionsLauncher, so its result reaches
     * the listener tagged 0.
     */
    @EventHandler
    fun onEvent(leadActionsEvent: ActionsEvent?) {
        val trackId = intent.getStringExtra("LeadAccountID")
        trackId?.let {
            val questionIntent =
                Intent(
                    this,
                    LeadActionsActivity::class.java
                )
            questionIntent.putExtra(
                "LeadAccountID",
                it
            )
            actionsLauncher.launch(
                questionIntent
            )
        }
    }

    /**
     * Opens the edit screen for the same lead through navigationLauncher, the same launcher the
     * questions screen uses.
     */
    @EventHandler
    fun onEvent(editLeadEvent: EditLeadEvent) {
        val trackId = intent.getStringExtra("LeadAccountID")
        trackId?.let {
            val intent = Intent(
                this,
                LeadEditActivity::class.java
            )
            intent.putExtra(
                "LeadAccountID",
                it
            )
            navigationLauncher.launch(
                intent
            )
        }
    }

    /**
     * Opens the engagement page only when a network is connected and the lead has a non-empty id;
     * otherwise an alert is shown. If this event arrives before the first successful load,
     * leadProfileData is not yet set and the alert is shown.
     */
    @EventHandler
    fun onEvent(connectivityEvent: ConnectivityEvent?) {
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork: NetworkInfo? = manager.activeNetworkInfo
        if (activeNetwork != null && activeNetwork.isConnected
            && ::leadProfileData.isInitialized && !leadProfileData.lead.id.isNullOrEmpty()
        ) {
            // The fields go in the order lead id, owner id, event id, exhibitor id, with '|'
            // between them.
            val encrypngPart =
                leadProfileData.lead.id + '|' + leadProfileData.ownerId + '|' + leadProfileData.eventId + '|' + leadProfileData.exhibitorId
            // The joined text is UTF-8 encoded and then Base64 encoded, so "12|5|7|9" becomes
            // "MTJ8NXw3fDk=" before it goes into the lfp query parameter (NO_WRAP: no line break in the URL).
            val encryptedString =
                Base64.encodeToString(encrypngPart.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            encryptedString?.let {
                val engagementUrl =
                    "%s/app/leadRetrieval/endpoints/Engagement.asp?lfp=%s"
                // The base address fills the first %s and the encoded text fills the second.
                val url = String.format(engagementUrl, "https://www.leadportal.example", it)
                val intent =
                    Intent(
                        this,
                        WebviewActivityWithSearch::class.java
                    )
                // The page opens in the searchable web view, with the extra for the page address
                // and two boolean flags set.
                intent.putExtra("webviewUrl", url)
                intent.putExtra("compasseOnlyExtra", true)
                intent.putExtra("isLogin", false)
                startActivity(intent)
            }
            // Returns so the alert below is shown only when one of the conditions fails.
            return
        }
        alert(getString(R.string.network_error), getString(R.string.lead_engagement_error_string))
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
