package app.actions

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.links.LinkBuilder
import app.nav.Navigator
import com.velnevio.mydefaultpname.booths.BoothDisplayActivity
import com.velnevio.mydefaultpname.meeting.MeetingActivity
import text.StringUtils

// More click listeners of MenuItemData's menu types, under the names MenuItemData creates them by.

/** Type 8: opens the details of the item's presenter (the author). */
class AuthorsClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val id = item.presenter?.getHarvesterId()
        if (StringUtils.isNotEmpty(id)) Navigator.openPresenter(v.context, id)
    }
}

/** Type 13: lists the exhibitor's co-exhibitors in a dialog. */
class DefaultMenuClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val names = item.exhibitor?.coExhibitors?.coExhibitorList?.map { it.name ?: "" } ?: return
        if (names.isEmpty()) return
        AlertDialog.Builder(v.context).setTitle(item.getTitle(v.context))
            .setItems(names.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Type 14: asks the menu's action listener for the completed tasks (action "76", next to all tasks' "75"). */
class SettingsClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        item.actionListener?.onAction("76")
    }
}

/** Type 18: opens the evaluation link, its placeholders filled from the account and presentation. */
class FacebookClickListener(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val presentation = item.presentation
        val link = item.link?.webLink
        val url = if (presentation != null) LinkBuilder(item.account, presentation, link).url
        else LinkBuilder(item.account, link).url
        if (StringUtils.isNotEmpty(url)) Navigator.openWebLink(v.context, url)
    }
}

/** Type 19: opens the meeting screen to add a meeting with the exhibitor. */
class HomeTouchListener : View.OnClickListener {
    override fun onClick(v: View) {
        v.context.startActivity(Intent(v.context, MeetingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** Type 20: shows the exhibitor's categories (its "|"-separated keywords) in a dialog. */
class VelmeLorMapper(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val keywords = item.exhibitor?.companyKeywords
        if (!StringUtils.isNotEmpty(keywords)) return
        val categories = keywords!!.split("|").map { it.trim() }.filter { it.isNotEmpty() }
        AlertDialog.Builder(v.context).setTitle(item.getTitle(v.context))
            .setItems(categories.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok, null).show()
    }
}

/** Type 21: opens the exhibitor's booth screen. */
class DelayedRunnable(val item: MenuItemData) : View.OnClickListener {
    override fun onClick(v: View) {
        val boothId = item.exhibitor?.boothID ?: return
        v.context.startActivity(
            Intent(v.context, BoothDisplayActivity::class.java)
                .putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, boothId)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
