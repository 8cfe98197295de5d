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
