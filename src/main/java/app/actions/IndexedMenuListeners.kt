package app.actions

import android.content.Intent
import android.view.View
import app.nav.Navigator
import com.velnevio.mydefaultpname.tasks.TaskSearchActivity
import text.StringUtils

// Click listeners of IndexedMenuItem's indexes, under the names IndexedMenuItem creates them by.

/** Back to the app's home screen, closing the screens above it. */
private fun goHome(v: View) {
    val context = v.context
    val home = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
    home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
    context.startActivity(home)
}

/** Index 4: the home screen. */
class HomeClickListener : View.OnClickListener {
    override fun onClick(v: View) = goHome(v)
}

/** Index 27: the home tab, the home screen. */
class HomeTabClickListener : View.OnClickListener {
    override fun onClick(v: View) = goHome(v)
}

/** Index 2: the item's Twitter page. */
class TwitterClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        if (StringUtils.isNotEmpty(item.twitterUrl)) Navigator.openWebLink(v.context, item.twitterUrl)
    }
}

/** Index 15: the item's LinkedIn page. */
class LinkedInClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        if (StringUtils.isNotEmpty(item.linkedInUrl)) Navigator.openWebLink(v.context, item.linkedInUrl)
    }
}

/** Index 16: the presentation's live stream, through ClickDispatcher's live stream kind (5). */
class LiveStreamClickListener(val item: IndexedMenuItem, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) = ClickDispatcher(item, kind).onClick(v)
}

/** Index 20: the website of the item's booth, presenter or link, through ClickDispatcher's website kind (9). */
class WebsiteClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) = ClickDispatcher(item, 9).onClick(v)
}

/** Index 17: the exhibit hall map, where the booth is found. */
class LocateBoothClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(
            Intent(v.context, com.velnevio.mydefaultpname.booths.ui.ExhibitorMapActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Index 14: the task leaderboard. */
class LeaderboardClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(
            Intent(v.context, TaskSearchActivity::class.java)
                .putExtra("leaderboardOption", TaskSearchActivity.LEADERBOARD)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}

/** Starts [screen] from the clicked view. */
private fun open(v: View, screen: Class<*>, extras: Intent.() -> Unit = {}) {
    v.context.startActivity(Intent(v.context, screen).apply(extras).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

/** Index 1: the presentation's handout (its PDF), when the account may open it. */
class HandoutClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val presentation = item.presentation ?: return
        if (presentation.hasPdfAccess()) Navigator.openUrl(v.context, presentation.presentationData.pdf)
    }
}

/** Index 3: the help pages (the app's tutorial). */
class HelpClickListener : View.OnClickListener {
    override fun onClick(v: View) = open(v, com.velnevio.mydefaultpname.tutorial.TutorialActivity::class.java)
}

/** Index 5: a placeholder widget with no screen of its own; it opens the menu. */
class PlaceholderClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) = OpenMenuClickListener().onClick(v)
}

/** Index 6: the itinerary planner, the calendar of the bookmarked sessions. */
class ItineraryClickListener : View.OnClickListener {
    override fun onClick(v: View) = open(v, com.velnevio.mydefaultpname.CalendarFavsSelectionActivity::class.java)
}

/** Index 19: the presentation's materials (its slides, after choosing their quality). */
class MaterialsClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = item.presentation?.id ?: return
        open(v, com.velnevio.mydefaultpname.SlideQualityActivity::class.java) { putExtra("presentationID", id) }
    }
}

/** Index 21: the event's messages. */
class MessagesMenuClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) = Navigator.openMessages(v.context)
}

/** Index 22: more information about the event. */
class MoreInfoClickListener : View.OnClickListener {
    override fun onClick(v: View) = open(v, com.velnevio.mydefaultpname.EventInfoActivity::class.java)
}

/** Index 23: the attendee's own schedule (the bookmarked sessions). */
class ScheduleClickListener : View.OnClickListener {
    override fun onClick(v: View) = open(v, com.velnevio.mydefaultpname.CalendarFavsSelectionActivity::class.java)
}

/** Index 24: the attendee's own summary (the profile). */
class MySummaryClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) = Navigator.openAttendeeProfile(v.context, false)
}

/** Index 25: the new tasks. */
class NewTasksClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) = open(v, TaskSearchActivity::class.java)
}

/** Index 28: the presentation's previously downloaded slides. */
class OldSlidesClickListener(val item: IndexedMenuItem) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = item.presentation?.id ?: return
        open(v, com.velnevio.mydefaultpname.SlideShowActivity::class.java) { putExtra("presentationID", id) }
    }
}
