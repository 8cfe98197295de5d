/*
 * Shows one person's details for the current conference. onCreate loads the single WhoData row
 * that matches the "whoId" extra and the event id, and wraps it in a ToggleWhoBookmarkTask whose
 * who becomes whoData. It then fills the photo, name, position, organization, location, an
 * optional social menu, the HTML bio and the custom fields from that record. If the lookup fails,
 * the activity finishes before touching any view. onAction uses the same whoData to add the person
 * as a contact once, and setUpScreen reads labelLookup, which is why that field is set before
 * super.onCreate.
 */
package com.velnevio.mydefaultpname.whoswho.ui

import app.actions.SocialMenuConfig
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import callbacks.AttachmentCallback
import app.menu.MenuActionListener
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.whoswho.WhoData
import com.velnevio.mydefaultpname.whoswho.WhoShareable
import com.twitter.sdk.android.tweetui.l_2
import contactdata.ContactData
import contacttasks.ContactSaveTask
import dialogs.DialogUtils
import app.dispatch3.TaggedDispatcher
import formatting.TextFormatter
import app.ui.support.ImageTargetAction
import java.sql.SQLException
import labels.LabelHelper as LabelLookup
import menus.SecondaryMenuBuilder
import text.StringUtils
import whotasks.ToggleWhoBookmarkTask
import whoswho.WhoDataHelper

/**
 * Displays information about the selected person.
 *
 */
open class WhoDetailsActivity : BaseActivity(), MenuActionListener {


    /**
     * Assigned from bookmarkTask.who in onCreate, so the displayed record and the bookmark task
     * always refer to the same object.
     */
    private lateinit var whoData: WhoData
    private lateinit var bookmarkTask: ToggleWhoBookmarkTask
    private lateinit var whoDataHelper: WhoDataHelper
    private lateinit var labelLookup: LabelLookup
    private lateinit var app: EventScribeApplication

    public final override fun onCreate(savedInstanceState: Bundle?) {
        app = EventScribeApplication.getInstance()
        // setUpScreen reads labelLookup, so it is assigned before super.onCreate.
        labelLookup = LabelLookup(app.labels)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.who_view)

        // Find data for Who to display
        whoDataHelper = WhoDataHelper(applicationContext, conference)
        val whoId = intent.getStringExtra("whoId")

        var task: ToggleWhoBookmarkTask? = null
        try {
            val dao = whoDataHelper.dao
            val qb = dao.queryBuilder()
            // Filtering on the event id as well as "id" means a person belonging to another event
            // is never shown.
            qb.where().eq("id", whoId).and().eq("appEventID", whoDataHelper.conference.eventId)
            val result = dao.query(qb.prepare())
            // Exactly one row is required. Zero or several rows throw SQLException, which is
            // caught, so task stays null and the screen closes below.
            if (result.size == 0 || result.size > 1) {
                throw SQLException("Invalid number of rows returned: " + result.size + ".  Should be one")
            }
            // The row is cast to WhoData, and a ClassCastException here would not be caught by the
            // SQLException handler.
            task = ToggleWhoBookmarkTask(result[0] as WhoData, whoDataHelper.conference)
        } catch (e: SQLException) {
        }

        // set whoData and bookmarkTask
        bookmarkTask = task ?: return finish()
        whoData = bookmarkTask.who

        //Format and Set Who Picture
        val whoPictureIV = findViewById<ImageView>(R.id.bio_pic)
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        // With an empty whoPhoto, the image view and the progress bar are both hidden, so no empty
        // frame remains.
        if (StringUtils.isNotEmpty(whoData.whoPhoto)) {
            val optionsBuilder = com.nostra13.universalimageloader.core.c_2()
            optionsBuilder.e = true
            optionsBuilder.d = true
            optionsBuilder.i = ImageTargetAction(DialogUtils.dpToPx(12F), 5)
            optionsBuilder.c = true
            val options = com.nostra13.universalimageloader.core.c_2(optionsBuilder)
            var imageURL = "http://www.eventhost.example/Uploads/eventhost/photos/"
            // The stored photo value is appended as a file name to a fixed base path.
            imageURL += whoData.whoPhoto
            imageLoader.loader.p(imageURL, whoPictureIV, options, TaggedDispatcher(progressBar, 26))
        } else {
            whoPictureIV.visibility = View.GONE
            progressBar.visibility = View.GONE
        }

        //Format and set name
        val nameTV = findViewById<TextView>(R.id.name)
        // Parts are joined with spaces, and the middle initial gets a trailing period; for example
        // FN "Ann", MI "B", LN "Lee", SU "Jr", CR "PhD" gives "Ann B. Lee Jr, PhD". An empty first
        // name leaves a leading space before the next part.
        val nameSB = StringBuilder()
        if (StringUtils.isNotEmpty(whoData.whoFN)) {
            nameSB.append(whoData.whoFN)
        }
        if (StringUtils.isNotEmpty(whoData.whoMI)) {
            nameSB.append(' ')
            nameSB.append(whoData.whoMI).append('.')
        }
        if (StringUtils.isNotEmpty(whoData.whoLN)) {
            nameSB.append(' ')
            nameSB.append(whoData.whoLN)
        }
        if (StringUtils.isNotEmpty(whoData.whoSU)) {
            nameSB.append(' ')
            nameSB.append(whoData.whoSU)
            // A comma is added only when both a suffix and credentials are present, so "Ann",
            // "Lee" and "PhD" alone give "Ann Lee PhD".
            if (StringUtils.isNotEmpty(whoData.whoCR)) {
                nameSB.append(",")
            }
        }
        if (StringUtils.isNotEmpty(whoData.whoCR)) {
            nameSB.append(' ')
            nameSB.append(whoData.whoCR)
        }
        nameTV.text = nameSB.toString()

        //Format and set Position
        val tv = findViewById<TextView>(R.id.position)
        com.bumptech.glide.c_2.D(tv, whoData.whoPO, whoData.whoPO, 8)

        //Format and set organization
        val orgTV = findViewById<TextView>(R.id.organization)
        orgTV.text = whoData.whoORG

        //Format and set city and state
        val cityStateTV = findViewById<TextView>(R.id.city_state_tv)
        val cityState = TextFormatter.formatCityState(whoData.whoCity, whoData.whoST)
        com.bumptech.glide.c_2.D(cityStateTV, cityState, cityState, 8)
        //Format and set country, if country is outside of US
        val countryTV = findViewById<TextView>(R.id.country_tv)
        // The country is hidden only for the exact strings "United States" and "US"; any other
        // value, such as "USA", is shown.
        if ("United States" != whoData.whoCountry && "US" != whoData.whoCountry) {
            val country = whoData.whoCountry
            com.bumptech.glide.c_2.D(countryTV,
                country,
                country,
                8)
        } else {
            countryTV.visibility = View.GONE
        }

        //Format and set secondary menu
        app = EventScribeApplication.getInstance()
        val presenterJSON = app.presenterJson
        // The secondary menu is built only when the application's presenter JSON is non-empty. Its
        // icons come from the conference's whoJson, and its shareable wraps the same bookmarkTask
        // as the rest of the screen.
        if (StringUtils.isNotEmpty(presenterJSON)) {
            // Menu Config
            val menuConfig = SocialMenuConfig(this)
            menuConfig.conference = conference
            menuConfig.activity = this
            menuConfig.linkedIn = whoData.whoLI
            menuConfig.appInfo = EventScribeApplication.getAppInfo()
            menuConfig.shareable = WhoShareable(bookmarkTask)

            // Build secondary menu
            val menuBackgroundIV = findViewById<ImageView>(R.id.secondary_menu_background_iv)
            val menuIcons = findViewById<LinearLayout>(R.id.secondary_menu_icons)
            val secondaryMenuRL = findViewById<RelativeLayout>(R.id.secondary_menu)
            val socialMenuBuilder = SecondaryMenuBuilder()
            socialMenuBuilder.activity = this
            socialMenuBuilder.imageLoader = imageLoader
            socialMenuBuilder.conference = conference
            socialMenuBuilder.menuJson = conference.config.whoJson
            socialMenuBuilder.background = menuBackgroundIV
            socialMenuBuilder.layout = secondaryMenuRL
            socialMenuBuilder.iconLayout = menuIcons
            socialMenuBuilder.menuConfig = menuConfig
            val menu = socialMenuBuilder.build()

            // Display the menu
            menu.show()
        }

        // setup bio / body of page content
        val whoBodyTV = findViewById<TextView>(R.id.bio)
        // whoBio is parsed as HTML, so markup in it renders as styled text rather than raw tags.
        whoBodyTV.text = Html.fromHtml(whoData.whoBio)

        // setup custom whos fields
        val parentLL = findViewById<ViewGroup>(R.id.custom_fields_ll)
        val customWhosFields = whoData.whoWhosCustomFields
        val count = customWhosFields.size
        // Adds one white TextView per custom field string, in list order; an empty list adds
        // nothing.
        for (i in 0 until count) {
            val textViewField = TextView(this)
            textViewField.text = customWhosFields[i]
            textViewField.setTextColor(Color.WHITE)
            parentLL.addView(textViewField)
        }
    }

    /**
     * Only actionId "39" is handled, and every other id is ignored.
     */
    final override fun onAction(actionId: String) {
        when(actionId) {
            "39" -> {
                // The addedToContacts flag stops the same person from being added twice; it is set
                // only after the save block completes without throwing.
                if (whoData.addedToContacts) {
                    Toast.makeText(this, "Contact has already been added.", Toast.LENGTH_SHORT).show()
                } else {
                    // Only the first and last names go into the contact, unlike the fuller name
                    // shown on screen.
                    val fullName = whoData.whoFN + " " + whoData.whoLN
                    val contactData = ContactData(fullName,
                        whoData.whoCell,
                        null,
                        whoData.whoPhoto,
                        whoData.whoEmail,
                        whoData.whoCity,
                        whoData.whoORG,
                        whoData.whoPO)

                    // Only exceptions thrown synchronously while building or starting the task
                    // reach the catch, and in that case the flag stays unset so the user can try
                    // again.
                    try {
                        val callback = AttachmentCallback(contactData, 26)
                        val saveTask = ContactSaveTask()
                        saveTask.callback = callback
                        saveTask.photo = whoData.whoPhoto
                        saveTask.execute()
                    } catch (e: Exception) {
                        Toast.makeText(this, "Contact could not be added.", Toast.LENGTH_LONG).show()
                        return
                    }
                    Toast.makeText(this, "Contact Added", Toast.LENGTH_SHORT).show()
                    whoData.addedToContacts = true
                    // Writes the changed flag back through whoDataHelper, so the "already added"
                    // check also sees it after the screen is reopened.
                    whoDataHelper.update(whoData)
                }

            }
        }


    }

    /**
     * screenOptions is assigned before the header is built because the header constructor takes
     * it. The title comes from label 24 through labelLookup.
     */
    final override fun setUpScreen() {
        screenOptions = l_2.h(16, conference)
        screenOptions.title = labelLookup.getLabel(24)
        header = io.getstream.chat.android.offline.repository.domain.threads.internal.c_2(menuConfig, headerSettings, imageLoader, screenOptions).k("Default")
    }
}
