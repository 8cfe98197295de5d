package app.actions

import android.view.View
import android.widget.TextView
import app.nav.Navigator
import composer.ComposerLock
import text.StringUtils

// Click listeners of MenuItemData's menu types, under the names MenuItemData creates them by.

/** Type 4: e-mails a question to the item's contact. */
class AskQuestionClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        MenuItemData.sendQuestion(item.contact, v.context, item.conference)
    }
}

/** Type 10: flips the bookmark and redraws the button for the new state. */
class Presentable(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        item.bookmarkItem.toggleBookmark()
        v.isSelected = item.isSelected()
        v.setBackgroundColor(item.getBackgroundColor())
        if (v is TextView) v.text = item.getTitle(v.context)
        v.contentDescription = item.getTitle(v.context)
    }
}

/** Type 12: opens the exhibitor's brochure file. */
class ChatTokenMapper(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val file = item.exhibitor?.boothFile
        if (StringUtils.isNotEmpty(file)) {
            Navigator.openUrl(v.context, file)
        }
    }
}

/** Type 15: opens the item's web link. */
class SponsorsClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = item.link?.webLink
        if (StringUtils.isNotEmpty(url)) {
            Navigator.openWebLink(v.context, url)
        }
    }
}

/** Type 16 with token "slides": opens the download of the slides. */
class SocialClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openImageDownloadOne(v.context)
    }
}

/** Type 16 with token "posters": opens the download of the posters. */
class PhotosClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openImageDownloadAll(v.context)
    }
}

/**
 * Type 17: writes an e-mail to the person of the item: the presenter's address, else the
 * contact's, else the poster presenter's (the first of them that is set decides, as in
 * isDisabled).
 */
class LeadRetrievalCallbacks(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = item.presenter
        val email: String? = when {
            presenter != null -> presenter.getEmail()
            item.contact != null -> item.contact.email
            else -> item.posterPresenter?.email
        }
        if (StringUtils.isNotEmpty(email)) {
            ComposerLock.sendEmail(v.context, arrayOf(email), "", "", null)
        }
    }
}

/** Type 22: makes contact with the exhibitor by sending the attendee's details to its contact. */
class MessagesBadgeClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        MenuItemData.sendInfoRequest(item.contact, v.context, item.conference)
    }
}

/** Type 23: requests information from the exhibitor's contact. */
class AtAGlanceClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        MenuItemData.sendInfoRequest(item.contact, v.context, item.conference)
    }
}

/** Type 25: opens the item's Facebook page. */
class TasksClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        if (StringUtils.isNotEmpty(item.facebookUrl)) {
            Navigator.openWebLink(v.context, item.facebookUrl)
        }
    }
}

/** Any other type: opens the app's store listing to rate it. */
class RateAppClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openAppStoreListing(v.context, v.context.packageName)
    }
}

/** Type 2: opens the event's alerts (its message list). */
class AlertsClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        Navigator.openMessages(v.context)
    }
}

/** Type 24 (and the maps item of IndexedMenuItem, which has no item): opens the exhibit hall map. */
class MapsClickListener(val item: MenuItemData?) : View.OnClickListener {
    constructor() : this(null)

    override fun onClick(v: View) {
        v.context.startActivity(
            android.content.Intent(v.context, com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity::class.java)
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/**
 * Type 26 of MenuItemData (locate booth): opens the exhibit hall's floor plan, where the booth is
 * found: on the booth screen, once the plan has taken its place, its staff page focuses the booth
 * there. Without an item (the news item of IndexedMenuItem) it opens the event's news.
 */
class NewsClickListener(val item: MenuItemData?) : View.OnClickListener {
    constructor() : this(null)

    override fun onClick(v: View) {
        val screen = if (item != null) com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity::class.java
        else com.velnevio.mydefaultpname.news.NewsSearchActivity::class.java
        val intent = android.content.Intent(v.context, screen).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        if (item != null) intent.putExtra("OPENFRAGMENTEXTRA", com.velnevio.mydefaultpname.actionbar.fragments.FragmentType.EXHIBITOR_MAP.getName())
        v.context.startActivity(intent)
        if (item == null) return
        val staff = (v.context as? androidx.fragment.app.FragmentActivity)?.supportFragmentManager
            ?.findFragmentById(com.velnevio.microscopy.R.id.booth_staff_page) as? app.booth.list.BoothStaffFragment ?: return
        // The plan is on the bus once this screen is stopped behind it.
        staff.lifecycle.addObserver(object : androidx.lifecycle.DefaultLifecycleObserver {
            override fun onStop(owner: androidx.lifecycle.LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                app.booth.list.BoothBookmarkActions(staff).focusBooth()
            }
        })
    }
}
