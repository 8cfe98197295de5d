/*
 * Shows one booth staff member's photo, name, title and bio, along with the booth they belong to,
 * and sets up contact actions for that person. onCreate finds the staff member in one of two ways.
 * It uses a BoothData passed in the intent, or, when none is passed, it scans every booth the
 * repository returns for the current event and client. It then fills the views. The staffItem and
 * booth fields carry that result to onResume, which builds a PresenterContact from the staff
 * member and attaches it to the contact rows, so onCreate's lookup must run first.
 */
package com.velnevio.mydefaultpname.booths.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.account.AccountPermissions
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.booths.BoothData
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem
import com.velnevio.mydefaultpname.presentations.ParamMap
import com.twitter.sdk.android.tweetui.l_2
import contact.PresenterContact
import app.booth.ui.BoothRepository
import exhibitor.BoothItemClickListener
import app.booth.list.BoothSectionFragment
import exhibitor.ExpoContactClickListener
import exhibitor.LicenseObserver
import listeners.ExpoEmailClickListener

class ExhibitorStaffDisplayActivity : BaseActivity() {

    /**
     * The matched staff member, or null when no booth staff member carries the requested id.
     * onResume reads it again to decide whether to set up the contact rows.
     */
    var staffItem: BoothStaffItem? = null

    var exhibitorList: ListView? = null
    var userIcon: ImageView? = null
    var userName: TextView? = null
    var userTitle: TextView? = null
    var bioText: TextView? = null
    lateinit var database: BoothRepository
    /**
     * The booth that owns staffItem. When it stays null, the booth list is hidden.
     */
    var booth: BoothData? = null

    override fun initAvatarLoader() {
        avatarOptions = l_2.h(16, getEventInfo())
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.exhibitor_staff_display)

        // Created before either branch, because both the fallback lookup and the booth adapter use
        // it.
        database = BoothRepository(applicationContext)

        if ((intent.getSerializableExtra("booth") != null)) {
            booth = intent.getSerializableExtra("booth") as BoothData
            val staffID = intent.getIntExtra("boothstaffid", 0)
            // When the booth is supplied directly, only its own staff are searched. firstOrNull
            // keeps the first member whose id matches, or leaves staffItem null if none does.
            staffItem = booth!!.staff.firstOrNull { staffMember -> staffMember.id == staffID }
        } else {
            // The staff id defaults to 0 when the intent carries no extras.
            val staffID = intent.getIntExtra("boothstaffid", 0)
            val props = ParamMap()
            props.add("appEventID", getEventInfo().eventId)
            props.add("appClientID", getEventInfo().clientId)
            val dbBooths: List<BoothData> = database.z(props)

            // The loop does not stop at a match, so if the same id appears under several booths,
            // the last booth and member visited win. Booths with a null or empty staff list are
            // skipped.
            for (booth in dbBooths) {
                if (booth.staff != null && booth.staff.isNotEmpty()) {
                    for (staffMember in booth.staff) {
                        if (staffMember.id == staffID) {
                            this.booth = booth
                            staffItem = staffMember
                        }
                    }
                }
            }
        }

        userIcon = findViewById(R.id.user_icon)
        userName = findViewById(R.id.user_name)
        userTitle = findViewById(R.id.user_title)
        bioText = findViewById(R.id.bio_tv)
        exhibitorList = findViewById(R.id.exhibitor_list)

        // Passing Int.MIN_VALUE for both sides is Glide's original-size marker, so the photo is
        // requested at its full size rather than at the size of the view.
        Glide.with(this)
            .load(staffItem?.photoUrl)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .into(userIcon!!)

        val name = "${staffItem?.firstName} ${staffItem?.lastName}"

        if (userName != null) {
            userName!!.text = l_2.o(name, staffItem?.credentials, userName!!.textSize)
        }
        if (userTitle != null) {
            userTitle!!.text = staffItem?.title
        }
        if (bioText != null) {
            bioText!!.text = staffItem?.bio
        }

        // The adapter gets a one-element list, so the list shows only this staff member's booth.
        if (booth != null) {
            exhibitorList?.visibility = View.VISIBLE
            val adapter = BoothSectionFragment(this,
                                               listOf(booth),
                                               database,
                                               2,
                                               imageLoader,
                                               getEventInfo().config.showExBooths(),
                                               getEventInfo().config.hideExLogos(),
                                               getEventInfo())
            exhibitorList?.adapter = adapter
            exhibitorList?.onItemClickListener = BoothItemClickListener(this, 0)
        } else {
            exhibitorList?.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        AccountPermissions::class
        EventScribeApplication.getAccount().role
        val event = EventScribeApplication.getCurrentEvent()
        currentEvent = event
        event.eventJson.boostSettings

        val apply = { it: LinearLayout ->
            it.setOnClickListener(LicenseObserver(this))
        }
        // The website row gets its listener before the null check, so it is set up even when no
        // staff member was found.
        apply(findViewById(R.id.expocontact_website))
        // A matched staff member is required from here on; the contact setup is skipped if neither
        // lookup in onCreate found one.
        val staff = staffItem ?: return

        // Copies the staff fields into a contact. The staff email fills both email and
        // contactEmail.
        val presenter = PresenterContact()
        presenter.firstName = staff.firstName
        presenter.lastName = staff.lastName
        presenter.bio = staff.bio
        presenter.email = staff.email
        presenter.contactEmail = staff.email
        presenter.phone = staff.phone
        presenter.title = staff.title
        presenter.company = staff.company

        // The question and get-info rows use the same listener type and differ only in the
        // trailing argument, 0 versus 1.
        findViewById<LinearLayout>(R.id.expocontact_question)
            .setOnClickListener(ExpoContactClickListener(presenter, this, 0))
        findViewById<LinearLayout>(R.id.expocontact_getInfo)
            .setOnClickListener(ExpoContactClickListener(presenter, this, 1))
        findViewById<LinearLayout>(R.id.expocontact_email).setOnClickListener(ExpoEmailClickListener(presenter, 1))
        findViewById<LinearLayout>(R.id.expocontact_forward).setOnClickListener(LicenseObserver(presenter, this))
    }

    companion object {
        const val defaultValue = 0
    }
}
