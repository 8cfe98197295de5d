/*
 * Shows one poster's details: onCreate loads the poster record by the ID in the launching intent,
 * then fills the colored labels, track, room, title, primary presenter, thumbnail, date and time,
 * badges, audio indicator, abstract and author rows. Presenter rows come from the presenters
 * property, which reads the poster's schedule entries and matches each one to a presenter record
 * by harvester ID. Audio runs through the event bus: the screen registers and starts a playback
 * service only when the poster has audio, turns taps into play or pause events, and stops and
 * unregisters in onDestroy. onResume marks the poster viewed and builds the social button strip.
 */
package com.velnevio.mydefaultpname.posters

import app.actions.ClickDispatcher
import app.actions.SocialMenuConfig
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountTask
import com.velnevio.mydefaultpname.badges.BadgeRenderer
import com.velnevio.mydefaultpname.badges.Badges
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.PosterPresenterScheduleLoader
import com.velnevio.mydefaultpname.reporting.ReportingData
import com.google.gson.Gson
import com.makeramen.roundedimageview.RoundedImageView
import com.twitter.sdk.android.tweetui.l_2
import app.sync.queue.OrmDataStore
import app.sync.queue.markViewed
import images.displayImage
import database.DatabaseHelper
import dates.DateParser
import app.media.MultiRoleDispatcher
import events.EventHub
import imageloading.ImageLoaderFactory
import app.dispatch3.TaggedDispatcher
import menus.SecondaryMenuBuilder
import messages.ScreenClosedEvent
import app.nav.Navigator
import placeholders.TaggedPlaceholder
import renderers.TaggedRenderer
import text.StringUtils
import views.ViewUtils
import java.sql.SQLException
import java.util.Arrays
import java.util.Collections
import java.util.Date

/**
 * Displays a single poster's information
 */
class PosterDisplayActivity : BaseActivity() {

    @BindView(R.id.title_tv)
    lateinit var title: TextView
    @JvmField
    @BindView(R.id.track_tv)
    var track: TextView? = null
    @JvmField
    @BindView(R.id.room_tv)
    var room: TextView? = null
    @BindView(R.id.primary_presenter_label_tv)
    lateinit var primaryPresenterLabel: TextView
    @BindView(R.id.primary_presenter_name_tv)
    lateinit var primaryPresenterName: TextView
    @BindView(R.id.poster_thumbnail_iv)
    lateinit var posterThumbnail: ImageView
    /**
     * Attached to the thumbnail only when a poster image is shown in onCreate.
     */
    val thumbnailClickListener = ClickDispatcher(this, 22)
    @BindView(R.id.progress_bar)
    lateinit var progressBar: ProgressBar
    @BindView(R.id.poster_date_tv)
    lateinit var posterDate: TextView
    @BindView(R.id.poster_time_tv)
    lateinit var posterTime: TextView
    @BindView(R.id.red_label_tv)
    lateinit var redLabelTv: TextView
    @BindView(R.id.yellow_label_tv)
    lateinit var yellowLabelTv: TextView
    @BindView(R.id.blue_label_tv)
    lateinit var blueLabelTv: TextView
    @BindView(R.id.poster_abstract_wv)
    lateinit var posterAbstract: WebView
    @BindView(R.id.poster_author_holder_ll)
    lateinit var posterAuthorHolder: LinearLayout
    @BindView(R.id.badge_holder_gl)
    lateinit var badgeHolder: GridLayout
    @BindView(R.id.date_time_tv)
    lateinit var dateTime: TextView
    @BindView(R.id.has_audio_tv)
    lateinit var audio: TextView
    @BindView(R.id.secondary_menu_background_iv)
    lateinit var secondaryMenuBackground: ImageView
    @BindView(R.id.secondary_menu)
    lateinit var secondaryMenuLayout: RelativeLayout
    @BindView(R.id.secondary_menu_icons)
    lateinit var secondaryMenuIconLayout: LinearLayout

    /**
     * Created in onCreate before the poster lookup, and used again in onResume to mark the poster
     * viewed.
     */
    lateinit var dataStore: OrmDataStore
    /**
     * Stays null until the lookup in onCreate; every later use dereferences it with !!, so each
     * callback assumes that lookup found a poster.
     */
    var poster: PosterData? = null
    /**
     * Taken from the event JSON of the current config; it supplies the track label, the date and
     * time switches, the abstract embargo date and the author table placement.
     */
    lateinit var posterSettings: PosterSettings
    /** Whether the poster's audio service was started, and whether its audio was last asked to play. */
    var audioStarted = false
    var audioPlaying = false
    /** Opens the poster's speakers with their biographies. */
    val speakerBiosListener = View.OnClickListener {
        // Shared by the primary presenter name and every author row, so any tap on a presenter
        // opens the same biographies screen for this poster.
        startActivity(android.content.Intent(this, com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerBiosActivity::class.java)
            .putExtra("posterID", poster!!.posterID))
    }
    /**
     * Computed afresh on each read with nothing cached; onCreate reads it once for the primary
     * presenter and again for the author rows, and each read repeats the database queries.
     */
    val presenters: ArrayList<PosterPresenterRow>
        get() {
            val presenterRows = ArrayList<PosterPresenterRow>()
            // Pull presenters
            val posterHarvestID = poster!!.posterHarvesterPID
            val presenterLoader = PosterPresenterScheduleLoader(EventScribeApplication.instance, getConference())
            val schedules = presenterLoader.findByPoster(posterHarvestID)
            // A poster with no schedule entries gives an empty list, so onCreate leaves the
            // primary presenter views unchanged and adds no author rows.
            if (!schedules.isEmpty()) {
                val helper = DatabaseHelper.getInstance(EventScribeApplication.instance)
                val presenterDao = helper.getDao(
                    PosterPresenterData::class.java)
                for (schedule in schedules) {
                    // Schedule entries with no harvestSID are skipped; rows follow the order in
                    // which the loader returns schedules.
                    if (schedule.harvestSID != null) {
                        val harvestsId = schedule.harvestSID
                        var foundPresenter: PosterPresenterData? = null
                        // Only the first presenter whose harvesterId matches is taken; a query
                        // that throws SQLException is logged and treated as not found, so that
                        // schedule adds no row.
                        try {
                            val cpRetrieve = presenterDao.queryBuilder()
                            cpRetrieve.where().eq("harvesterId", harvestsId)
                            foundPresenter = presenterDao.queryForFirst(cpRetrieve.prepare()) as PosterPresenterData?
                        } catch (e: SQLException) {
                            e.printStackTrace()
                        }

                        if (foundPresenter != null) {
                            var photoUri = foundPresenter.photo
                            // Example: photoUrl "P/" with photo "a.jpg" gives "P/a.jpg"; a null or
                            // empty photo leaves the URL empty, so the author row later falls back
                            // to initials.
                            if (photoUri == null || photoUri.isEmpty()) {
                                photoUri = ""
                            }
                            var fullPhotoUri = ""
                            if (!photoUri.isEmpty()) {
                                fullPhotoUri = foundPresenter.photoUrl + photoUri
                            }
                            // The row takes its role from the schedule entry and everything else
                            // from the presenter record.
                            presenterRows.add(
                                PosterPresenterRow(
                                    schedule.role,
                                    foundPresenter.fulln,
                                    foundPresenter.org,
                                    fullPhotoUri,
                                    foundPresenter.fn,
                                    foundPresenter.mi,
                                    foundPresenter.ln,
                                    foundPresenter.pronouns
                                )
                            )
                        }
                    }
                }
            }
            return presenterRows
        }

    override fun setUpScreen() {
        screenOptions = l_2.h(14, getConference())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the poster lookup below, which reads through this store.
        dataStore = OrmDataStore(applicationContext, 10)

        // The bound views are used only after this call sets the layout.
        setContentLayout(R.layout.poster_display)

        // Get poster data from poster ID
        val params = ParamMap()
        params.put("appEventID", EventScribeApplication.getAccount().accountEventID)
        // The intent extra is read under the key "posterId", while the biographies screen is given
        // "posterID".
        params.put("posterID", intent.getStringExtra("posterId"))
        poster = dataStore.k(params) as PosterData?
        currentConfig = EventScribeApplication.getCurrentConfig()
        posterSettings = currentConfig!!.eventJson.posterSettings
        currentConfig = EventScribeApplication.getCurrentConfig()
        val generalSettings = currentConfig!!.eventJson.generalSettings

        // Setup labels
        if (StringUtils.hasValue(poster!!.blueText)) {
            // Each of the blue, yellow and red labels is shown only when the poster has text for
            // it, using that color's foreground and background from the general settings;
            // otherwise it is GONE.
            blueLabelTv.visibility = View.VISIBLE
            l_2.E(
                this, blueLabelTv, poster!!.blueText,
                generalSettings.blueMessageColorFG, generalSettings.blueMessageColorBG
            )
        } else {
            blueLabelTv.visibility = View.GONE
        }
        if (StringUtils.hasValue(poster!!.yellowText)) {
            yellowLabelTv.visibility = View.VISIBLE
            l_2.E(
                this, yellowLabelTv, poster!!.yellowText,
                generalSettings.yellowMessageColorFG, generalSettings.yellowMessageColorBG
            )
        } else {
            yellowLabelTv.visibility = View.GONE
        }
        if (StringUtils.hasValue(poster!!.redText)) {
            redLabelTv.visibility = View.VISIBLE
            l_2.E(
                this, redLabelTv, poster!!.redText,
                generalSettings.redMessageColorFG, generalSettings.redMessageColorBG
            )
        } else {
            redLabelTv.visibility = View.GONE
        }

        AccountTask(this, 1).start()

        // Set track and room
        if (StringUtils.hasValue(poster!!.posterTrack)) {
            // Both "@@@" and "|" act as separators; for example "Cell@@@Imaging|Methods" becomes
            // "Cell, Imaging, Methods" before it is formatted with the configured track label.
            track!!
                .text = String.format(
                getString(R.string.poster_track), posterSettings.posterTrackLabel, poster!!.posterTrack
                    .replace("@@@", ", ").replace("|", ", ")
            )
        } else {
            // An empty track or room gets zero height instead of GONE, so the view keeps its place
            // in the layout.
            ViewUtils.setHeight(0, track)
        }
        if (StringUtils.hasValue(poster!!.room)) {
            room!!.text = String.format(getString(R.string.poster_location), poster!!.room)
        } else {
            ViewUtils.setHeight(0, room)
        }

        // Set title
        if (StringUtils.hasValue(poster!!.posterNumber)) {
            // Example: number "12" and title "Foo" give "(12) Foo"; the text is parsed as HTML, so
            // markup in the title is rendered.
            title.text = Html.fromHtml("(" + poster!!.posterNumber + ") " + poster!!.posterTitle)
        } else {
            title.text = Html.fromHtml(poster!!.posterTitle)
        }

        // Get presenter data from PosterPresenterSchedule table
        val prArray = presenters

        // Set the default presenter
        if (!prArray.isEmpty()) {
            // The first row, in schedule order, is treated as the primary presenter.
            val presenter = prArray[0]
            // With no name, the label and the name both get zero size instead of showing a bare
            // role.
            if (!hasText(presenter.fullName)) {
                ViewUtils.setZeroSize(primaryPresenterLabel)
                ViewUtils.setZeroSize(primaryPresenterName)
            } else {
                primaryPresenterLabel
                    .text = presenter.role + ":"
                // The name view's text size in pixels is passed along with the name and pronouns.
                val presenterNameSizePx = primaryPresenterName.textSize
                primaryPresenterName.setOnClickListener(speakerBiosListener)
                primaryPresenterName.text = l_2.o(
                    presenter.fullName, presenter.pronouns,
                    presenterNameSizePx
                )
            }
        }

        // Load Poster Image and Thumbnail
        val optionsBuilder = com.nostra13.universalimageloader.core.c_2()
        optionsBuilder.e = true
        val options = com.nostra13.universalimageloader.core.c_2(optionsBuilder)
        currentConfig = EventScribeApplication.getCurrentConfig()
        // The thumbnail appears only when the poster has an image and the config's
        // showPosterImages is true; otherwise the progress bar and the image are both hidden.
        if (poster!!.bmpExists() && StringUtils.isTrue(currentConfig!!.showPosterImages)) {
            imageLoader.loader.displayImage(
                poster!!.getThumbnailURL(resources.getString(R.string.thumbnail_poster_size)),
                posterThumbnail, options, TaggedDispatcher(progressBar, 26)
            )
            posterThumbnail.setOnClickListener(thumbnailClickListener)
        } else {
            progressBar.visibility = View.GONE
            posterThumbnail.visibility = View.GONE
        }

        // Poster date and time
        if (posterSettings.getshowDateTime().equals("True", ignoreCase = true)) {
            val hideDateTime = posterSettings.hideDateTime
            var dateShow = true
            var timeShow = true
            when (hideDateTime) {
                "1" -> timeShow = false
                "2" -> dateShow = false
            }
            // Date and time are shown together or not at all: with hideDateTime "1", timeShow is
            // false, so the date is hidden too; a poster whose start equals its end also hides
            // both.
            if (dateShow && StringUtils.hasValue(poster!!.date) && timeShow && !poster!!.startTimeUNIX.equals(
                    poster!!
                        .endUNIX)
            ) {
                posterDate.text = poster!!.date
                posterTime.text = poster!!.startTime + " - " + poster!!.endTime
                posterDate.visibility = View.VISIBLE
                posterTime.visibility = View.VISIBLE
            } else {
                posterDate.visibility = View.GONE
                posterTime.visibility = View.GONE
            }
        } else {
            posterDate.visibility = View.GONE
            posterTime.visibility = View.GONE
        }

        // Report the poster view
        applicationContext
        // A view report is sent on every run of onCreate, tagged with the poster's event ID and
        // id.
        val reportingData = ReportingData()
        reportingData.setAppEventID(poster!!.appEventID)
        reportingData.setDataId(poster!!.id)
        reportingData.setDataType("PosterViewsData")
        Navigator.sendReport(reportingData)
        poster!!.downloadPoster(EventScribeApplication.getAccount())

        // Show the badges
        if (poster!!.badges == null || poster!!.badges.isEmpty()) {
            badgeHolder.visibility = View.GONE
        } else {
            badgeHolder.visibility = View.VISIBLE
            val gson = Gson()
            val badge = poster!!.badges
            val badgeRenderer: BadgeRenderer
            // The badge string is parsed with Gson as a Badges object and its badges list is used.
            val badgeData = if (StringUtils.hasValue(badge)) {
                gson.fromJson(badge, Badges::class.java).badges
            } else {
                null
            }
            if (badgeData != null && badgeData.size > 0) {
                // Sorting uses the badges' natural order before the grid renderer lays them out;
                // an empty or missing list renders the placeholder in the same holder.
                Collections.sort(badgeData)
                val gridRenderer = TaggedRenderer(2, false)
                badgeRenderer = gridRenderer
                gridRenderer.activity = this
                gridRenderer.badges = badgeData
                gridRenderer.holder = badgeHolder
                gridRenderer.imageLoader = imageLoader
            } else {
                val emptyRenderer = TaggedPlaceholder(13)
                badgeRenderer = emptyRenderer
                emptyRenderer.holder = badgeHolder
            }
            badgeRenderer.render()
        }

        // Show audio indicator if audio exists. The audio service loads the audio at once; a tap
        // on the indicator plays it, the next pauses it
        if (poster!!.hasAudio()) {
            // audioStarted is set only here, beside the event bus registration, so onDestroy uses
            // it to know whether to unregister and stop audio.
            audio.visibility = View.VISIBLE
            audioStarted = true
            org.greenrobot.eventbus.EventBus.getDefault().register(this)
            // The service gets the poster's audio value as its localMp3UriExtra extra.
            startService(android.content.Intent(this, PosterExoPlayerService::class.java)
                .putExtra("localMp3UriExtra", poster!!.posterAudio))
            audio.setOnClickListener {
                // audioPlaying starts false, so the first tap posts PlayAudioEvent, the second
                // PauseAudioEvent, the third PlayAudioEvent again.
                audioPlaying = !audioPlaying
                org.greenrobot.eventbus.EventBus.getDefault().post(
                    if (audioPlaying) events.PlayAudioEvent() else events.PauseAudioEvent())
            }
        } else {
            audio.visibility = View.GONE
        }

        // Setup poster abstract
        val embargoDate = DateParser.parse(posterSettings.posterEmbargoDate)
        if (StringUtils.hasValue(poster!!.posterAbstract) && (embargoDate == null
                    || Date().after(embargoDate))
        ) {
            // xl is checked first, so a device flagged both xl and large gets 20, large alone gets
            // 16 and any other gets 14.
            var fontSize = 14
            if (resources.getBoolean(R.bool.isxl)) {
                fontSize = 20
            } else if (resources.getBoolean(R.bool.islarge)) {
                fontSize = 16
            }
            posterAbstract.settings.javaScriptEnabled = true
            posterAbstract.settings.loadWithOverviewMode = true
            // Color 0 is fully transparent, letting the screen's background show behind the
            // abstract.
            posterAbstract.setBackgroundColor(0)
            com.bumptech.glide.d_2.m(posterAbstract,
                poster!!.posterAbstract, fontSize)
        } else {
            posterAbstract.visibility = View.GONE
        }

        // PRESENTERS & AUTHORS (Load images, if possible)
        val presenterImageLoader = ImageLoaderFactory.get(0)
        val presenterOptionsBuilder = com.nostra13.universalimageloader.core.c_2()
        presenterOptionsBuilder.e = true
        presenterOptionsBuilder.d = true
        presenterOptionsBuilder.c = true
        val presenterOptions = com.nostra13.universalimageloader.core.c_2(presenterOptionsBuilder)
        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        for (presenter in presenters) {
            // Each row is inflated with no parent and appended to the author holder at the end of
            // its setup.
            val presenterRow = inflater.inflate(R.layout.poster_presenter_row_2, null)
            val imageViewGroup = presenterRow!!
                .findViewById<View>(R.id.thumbnail_view_group) as FrameLayout
            val personImage = presenterRow
                .findViewById<View>(R.id.poster_presenter_image) as RoundedImageView
            val thumbnailText = presenterRow
                .findViewById<View>(R.id.thumbnail_text) as TextView
            val personType = presenterRow
                .findViewById<View>(R.id.poster_presenter_type) as TextView
            val personName = presenterRow
                .findViewById<View>(R.id.poster_presenter_name) as TextView
            val personOrg = presenterRow
                .findViewById<View>(R.id.poster_presenter_org) as TextView

            // Fill in presenter type
            if (hasText(presenter.role)) {
                personType.text = presenter.role + ":"
            } else {
                personType.visibility = View.GONE
            }

            // Fill in presenter name
            val name = presenter.fullName
            if (hasText(name)) {
                val presenterNameSizePx = personName.textSize
                personName.text = l_2.o(
                    name, presenter.pronouns,
                    presenterNameSizePx
                )
            } else {
                personName.visibility = View.GONE
            }

            // Fill in presenter org
            val org = presenter.org
            if (hasText(org)) {
                personOrg.text = org
            } else {
                personOrg.visibility = View.GONE
            }

            // Load the photo
            currentConfig = EventScribeApplication.getCurrentConfig()
            // With showPosterPhotos off, the whole image area of each row is hidden.
            if (StringUtils.isTrue(currentConfig!!.showPosterPhotos)) {
                val imagePath = presenter.photo
                if (hasText(imagePath)) {
                    thumbnailText.visibility = View.GONE
                    presenterImageLoader.loader
                        .displayImage(imagePath, personImage, presenterOptions, TaggedDispatcher(26))
                } else {
                    // Initials take the uppercased first letter of first, middle and last name in
                    // that order; example: "ada", null, "lovelace" gives "AL" over a light grey
                    // circle, and no letters at all hides the image area.
                    var initials = ""
                    val first = presenter.firstName
                    if (hasText(first)) {
                        initials += first!![0].toString().uppercase()
                    }
                    val middle = presenter.middleName
                    if (hasText(middle)) {
                        initials += middle!![0].toString().uppercase()
                    }
                    val last = presenter.lastName
                    if (hasText(last)) {
                        initials += last!![0].toString().uppercase()
                    }
                    if (!initials.isEmpty()) {
                        thumbnailText.visibility = View.VISIBLE
                        personImage
                            .setImageDrawable(ColorDrawable(Color.parseColor("#d3d3d3")))
                        thumbnailText.text = initials
                    } else {
                        imageViewGroup.visibility = View.GONE
                    }
                }
            } else {
                imageViewGroup.visibility = View.GONE
            }
            // The whole row, not only the name, opens the biographies screen.
            presenterRow.setOnClickListener(speakerBiosListener)
            posterAuthorHolder.addView(presenterRow)
        }

        // Move poster authors below the abstract if needed
        if (!posterSettings.abstractBelowPresenterTable) {
            val parentLinearLayout = findViewById<View>(R.id.parentLinearLayout) as LinearLayout
            parentLinearLayout.removeView(posterAuthorHolder)
            val abstractPosition = parentLinearLayout.indexOfChild(posterAbstract)
            parentLinearLayout.addView(posterAuthorHolder, abstractPosition + 1)
        }
    }

    /**
     * On a real finish the audio service is told to stop and the screen-closed event is posted; a
     * destroy without finishing only unregisters, leaving audio untouched.
     */
    override fun onDestroy() {
        if (isFinishing) {
            if (audioStarted) {
                org.greenrobot.eventbus.EventBus.getDefault().post(events.StopAudioEvent())
            }
            EventHub.getDefault().post(ScreenClosedEvent())
        }
        // Unregistering only when registered matches the single registration in onCreate and is
        // done before super.onDestroy.
        if (audioStarted) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    /** A message of the poster's audio service (audio that can't be loaded) is shown to the user. */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    fun onEvent(event: messages.MessageEvent) {
        r1.Util.showMessage(this, event.message)
    }

    override fun onCreateOptionsMenu(menu: android.view.Menu): Boolean {
        // Inflating the poster menu gives the share item handled below.
        menuInflater.inflate(R.menu.poster_display_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Share builds the same shareable as the social strip, honoring the config's
        // suppressShareUrl flag; other items go to the base class.
        if (item.itemId == R.id.share) {
            currentConfig = EventScribeApplication.getCurrentConfig()
            val posterShareable = PosterShareable(poster!!, currentConfig!!.suppressShareUrl())
            Navigator.openShareable(this, posterShareable)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Runs on every return to the screen, so the poster is marked viewed and the social strip is
     * rebuilt each time.
     */
    public override fun onResume() {
        super.onResume()
        dataStore.markViewed(poster!!)

        // Show the social strip
        if (StringUtils.hasValue(poster!!.posterButtons)) {
            // Only trailing empty entries are dropped: "a,b," gives ["a","b"], while ",a" keeps
            // its leading empty entry.
            val postersSocialButtons = poster!!.posterButtons.split(",").dropLastWhile { it.isEmpty() }.toTypedArray()
            val appLinkListener = MultiRoleDispatcher(this, 18)
            val socialMenuConfig = SocialMenuConfig(this)
            socialMenuConfig.clickHandler = appLinkListener
            socialMenuConfig.poster = poster
            socialMenuConfig.conference = getConference()
            currentConfig = EventScribeApplication.getCurrentConfig()
            socialMenuConfig.shareable = PosterShareable(poster!!, currentConfig!!.suppressShareUrl())
            socialMenuConfig.account = EventScribeApplication.getAccount()
            socialMenuConfig.actionContext = getActionContext()
            val menuBuilder = SecondaryMenuBuilder()
            menuBuilder.activity = this
            menuBuilder.imageLoader = imageLoader
            menuBuilder.conference = getConference()
            // The menu JSON comes from the conference's poster config, while the buttons listed
            // come from this poster.
            menuBuilder.menuJson = getConference().getConfig().getPosterJson()
            menuBuilder.background = secondaryMenuBackground
            menuBuilder.layout = secondaryMenuLayout
            menuBuilder.iconLayout = secondaryMenuIconLayout
            menuBuilder.menuConfig = socialMenuConfig
            menuBuilder.buttons = ArrayList(Arrays.asList(*postersSocialButtons))
            // The builder needs every field above set before build is called.
            menuBuilder.build().show()
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0

        /**
         * Returns true if the string is neither null nor empty.
         *
         * @param str
         * the string to check.
         * @return true if the string is not null and not empty.
         */
        @JvmStatic
        fun hasText(str: String?): Boolean {
            // A string of only spaces counts as text here.
            return str != null && !str.isEmpty()
        }
    }
}
