/*
 * Describes one menu entry whose look and behaviour are picked by the integer menuType. getTitle,
 * getIconRes and createClickListener each switch on the same code, so one value selects a matching
 * title, icon and click handler, and anything outside 0 to 28 falls to the default branch in all
 * three. isDisabled, isHidden, isSelected and getBackgroundColor override only a few codes and
 * defer to MenuItem2 for the rest. The item data they read, such as bookmarkItem, exhibitor,
 * contact and extraToken, must be set before these methods run for the codes that use it. The
 * companion also offers two helpers that compose emails to a presenter contact.
 */
package app.actions

import android.content.Context
import com.velnevio.microscopy.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.presentations.Presentation
import com.velnevio.mydefaultpname.presenters.PosterPresenterData
import com.velnevio.mydefaultpname.presenters.Presenter
import com.velnevio.mydefaultpname.reporting.ReportingException
import composer.ComposerLock
import contacts.PresenterContact
import text.StringUtils
import android.view.View

class MenuItemData(
    val menuType: Int
) : MenuItem2() {

    companion object {

        @JvmStatic
        fun sendInfoRequest(contact: PresenterContact?, context: Context, conference: Conference) {
            if (contact != null) {
                ComposerLock.sendEmail(
                    context,
                    arrayOf(contact.email),
                    "Information Request from the " + conference.app.eventName + " app",
                    "You have received an information request from the " + conference.app.eventName + " app<br/><br/>Attendee Name: " + conference.account.accountFirstName + " " + conference.account.accountLastName + "<br/>" + "email: " + conference.account.accountEmail,
                    null
                )
            }
        }

        @JvmStatic
        fun sendQuestion(contact: PresenterContact?, context: Context, conference: Conference) {
            if (contact != null) {
                ComposerLock.sendEmail(
                    context,
                    arrayOf(contact.email),
                    "Question from the " + conference.app.eventName + " app",
                    "You have received a question from the " + conference.app.eventName + " app<br/><br/><i>Insert Question Here</i><br/><br/>Attendee Name: " + conference.account.accountFirstName + " " + conference.account.accountLastName + "<br/>" + "email: " + conference.account.accountEmail,
                    null
                )
            }
        }
    }

    /**
     * Returns a localized label for each code. Codes 5 and 6 have no title and return null, while
     * code 16 returns an empty string when extraToken is neither slides nor posters.
     */
    override fun getTitle(context: Context): CharSequence? {
        return when (menuType) {
            0 -> context.resources.getString(R.string.about_the_app)
            1 -> context.resources.getString(R.string.add_contact)
            2 -> context.resources.getString(R.string.alerts)
            3 -> context.resources.getString(R.string.all_tasks)
            4 -> context.resources.getString(R.string.ask_question)
            5 -> null
            6 -> null
            7 -> context.resources.getString(R.string.audience_response_system)
            8 -> context.resources.getString(R.string.authors)
            9 -> context.getString(R.string.back)
            // The bookmark entry's title follows its current state, so it must be read again after
            // bookmarkItem.isBookmarked changes; for example, true gives the star_yellow_button
            // string.
            10 -> if (bookmarkItem.isBookmarked) context.resources.getString(R.string.star_yellow_button) else context.resources.getString(
                R.string.star_grey_button
            )

            11 -> context.resources.getString(R.string.booth_list)
            12 -> context.resources.getString(R.string.brochure)
            13 -> context.resources.getString(R.string.co_exhibitor)
            14 -> context.resources.getString(R.string.completed_tasks)
            15 -> context.resources.getString(R.string.website)
            16 -> when (this.extraToken) {
                "slides" -> context.resources.getString(R.string.download_all_slides)
                "posters" -> context.resources.getString(R.string.download_all_posters)
                else -> ""
            }

            17 -> context.resources.getString(R.string.email)
            18 -> context.resources.getString(R.string.evaluation)
            19 -> context.resources.getString(R.string.add_meeting_with_exhibitor)
            20 -> context.resources.getString(R.string.exhibitor_categories_desc)
            21 -> context.resources.getString(R.string.exhibitors)
            22 -> context.resources.getString(R.string.make_contact_with_exhibitor)
            23 -> context.resources.getString(R.string.request_information_from_exhibitor)
            24 -> context.resources.getString(R.string.expo_hall)
            25 -> context.resources.getString(R.string.facebook)
            26 -> context.resources.getString(R.string.locate_booth)
            27 -> context.resources.getString(R.string.exhibitor_floorplan)
            28 -> context.resources.getString(R.string.forward_info)
            else -> context.resources.getString(R.string.at_a_glance)
        }
    }

    /**
     * Returns a drawable id for each code. Code 5 returns 0, which is no resource, and code 6
     * returns a transparent drawable, matching the null titles above.
     */
    override fun getIconRes(): Int {
        return when (menuType) {
            0 -> R.drawable.menu2iconaboutapp
            1 -> R.drawable.menu2iconaddcontact
            2 -> R.drawable.menu2iconalerts
            3 -> R.drawable.menu2iconall
            4 -> R.drawable.menu2iconaskquestion
            5 -> 0
            6 -> R.drawable.ic_transparent
            7 -> R.drawable.menu2ars
            8 -> R.drawable.menu2iconauthors
            9 -> R.drawable.menu2iconback
            10 -> if (bookmarkItem.isBookmarked) R.drawable.menu2iconfavoriteyellow else R.drawable.menu2iconfavorite
            11 -> R.drawable.menu2iconboothlist
            12 -> R.drawable.menu2iconbrochure
            13 -> R.drawable.home
            14 -> R.drawable.scavengerhunt_complete
            // Uses the website icon unless a link is present and the label equals the instructions
            // string, ignoring case. For example, a set link with the label INSTRUCTIONS gives
            // menu2iconrequestinfo, while a null link always gives menu2iconwebsite.
            15 -> if (link == null || !getLabel().equals(
                    appContext.getString(R.string.instructions),
                    ignoreCase = true
                )
            ) R.drawable.menu2iconwebsite else R.drawable.menu2iconrequestinfo
            16 -> when (this.extraToken) {
                "slides" -> R.drawable.menu2icondlpresentations
                "posters" -> R.drawable.menu2icondlposters
                else -> {
                    ReportingException("Invalid extra token for secondary menu with value of: " + this.extraToken)
                    // An unrecognised extraToken still yields a valid icon, the home drawable.
                    R.drawable.menu2iconhome
                }
            }

            17 -> R.drawable.menu2iconemail
            18 -> R.drawable.menu2iconevaluation
            19 -> R.drawable.menu2iconaddmeeting
            20 -> R.drawable.menu2categories
            21 -> R.drawable.menu2exhibitors
            22 -> R.drawable.menu2iconmakecontact
            23 -> R.drawable.menu2iconrequestinfo
            24 -> R.drawable.menu2expohall
            25 -> R.drawable.menu2iconfacebook
            26 -> R.drawable.menu2iconfindbooth
            27 -> R.drawable.menu2floorplan
            28 -> R.drawable.menu2iconforward
            else -> R.drawable.menu2iconataglance
        }
    }

    /**
     * Codes 0 and 9 reuse MenuClickListener with actions 0 and 1, and codes 1, 5, 6 and 7 share
     * ClickDispatcher with sub-codes 0 to 3. Every other code gets its own listener, and most of
     * these take this item.
     */
    override fun createClickListener(): View.OnClickListener? {
        return when (menuType) {
            0 -> MenuClickListener(0)
            1 -> ClickDispatcher(this, 0)
            2 -> AlertsClickListener()
            3 -> NoteClickListener(this)
            4 -> AskQuestionClickListener(this)
            5 -> ClickDispatcher(this, 1)
            6 -> ClickDispatcher(this, 2)
            7 -> ClickDispatcher(this, 3)
            8 -> AuthorsClickListener(this)
            9 -> MenuClickListener(1)
            10 -> Presentable(this)
            11 -> MessagesClickListener()
            12 -> ChatTokenMapper(this)
            13 -> DefaultMenuClickListener(this)
            14 -> SettingsClickListener(this)
            15 -> SponsorsClickListener(this)
            // Only the two known extraToken values produce a listener; any other value returns
            // null, leaving the entry with no click handler, in line with its empty title.
            16 -> if ("slides" == this.extraToken) SocialClickListener() else if ("posters" == this.extraToken) PhotosClickListener() else null
            17 -> LeadRetrievalCallbacks(this)
            18 -> FacebookClickListener(this)
            19 -> HomeTouchListener()
            20 -> VelmeLorMapper(this)
            21 -> DelayedRunnable(this)
            22 -> MessagesBadgeClickListener(this)
            23 -> AtAGlanceClickListener(this)
            24 -> MapsClickListener(this)
            25 -> TasksClickListener(this)
            26 -> NewsClickListener(this)
            27 -> ExhibitorMapClickListener(this)
            28 -> ShareClickListener(this)
            else -> RateAppClickListener()
        }
    }

    override fun getBackgroundColor(): Int {
        return when (menuType) {
            // Only the bookmark entry changes colour: blue when bookmarkItem.isBlueStyle() is true
            // and yellow otherwise. Every other code keeps the base colour.
            10 -> EventScribeApplication.instance.resources.getColor(
                if (bookmarkItem.isBlueStyle()) R.color.blue_es else R.color.yellow_es
            )

            else -> super.getBackgroundColor()
        }
    }

    override fun isDisabled(): Boolean {
        return when (menuType) {
            // Disabled when there is no presentation or when its data reports that check-in is not
            // possible.
            5 -> {
                val presentation: Presentation? = this.presentation
                presentation == null || !presentation.presentationData.canCheckIn()
            }

            // The brochure entry is disabled while exhibitor.boothFile is empty, and the
            // co-exhibitor entry while the exhibitor has no co-exhibitors.
            12 -> !StringUtils.isNotEmpty(exhibitor.boothFile)
            13 -> !exhibitor.hasCoExhibitors()
            17 -> {
                // The first non-null source decides, checked in the order presenter, contact,
                // posterPresenter. For example, a null presenter and a contact with an empty email
                // give hasEmail false, so the email entry is disabled even if posterPresenter has
                // an address.
                val presenter: Presenter? = this.presenter
                val hasEmail: Boolean = if (presenter != null) {
                    presenter.hasEmail()
                } else {
                    val contact: PresenterContact? = this.contact
                    if (contact != null) {
                        StringUtils.isNotEmpty(contact.email)
                    } else {
                        // With none of the three set, this returns true, so the item is
                        // disabled.
                        val posterData: PosterPresenterData = this.posterPresenter ?: return true
                        StringUtils.isNotEmpty(posterData.email)
                    }
                }
                !hasEmail
            }

            // The make-contact entry is disabled without a contact, and the Facebook entry while
            // facebookUrl is empty.
            22 -> this.contact == null
            25 -> !StringUtils.isNotEmpty(facebookUrl)
            else -> super.isDisabled()
        }
    }

    override fun isHidden(): Boolean {
        return when (menuType) {
            // The evaluation is hidden without a link to open.
            18 -> !StringUtils.isNotEmpty(link?.webLink)
            else -> super.isHidden()
        }
    }

    override fun isSelected(): Boolean {
        return when (menuType) {
            // The bookmark entry reports itself selected exactly when the item is bookmarked, in
            // step with the star icon and title chosen above.
            10 -> bookmarkItem.isBookmarked
            else -> super.isSelected()
        }
    }
}
