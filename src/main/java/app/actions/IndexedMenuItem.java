/*
 * Builds many kinds of menu entry from one class by switching on a fixed index from 0 to 28. The
 * same index picks the title, the icon resource, whether the item is hidden and which click
 * listener is created, so all four switches must stay aligned whenever an index is added or moved.
 * Many of the listeners receive this item and read its inherited MenuItem2 fields, such as
 * presentation, widget, account and conference, when clicked. Any index outside 0 to 28 falls to
 * the default branches: the people list title, the home icon, the parent's hidden rule and
 * OpenMenuClickListener.
 */
package app.actions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import app.support.AppUtils;
import app.text.TextChecks;

import com.velnevio.microscopy.R;

/**
 * A menu item whose title, icon, click listener and visibility are selected by {@code index}.
 */
public final class IndexedMenuItem extends MenuItem2 {

    /**
     * Fixed at construction, so an item never changes kind; values outside 0 to 28 behave as the
     * default case.
     */
    public final int index;

    public IndexedMenuItem(int index) {
        this.index = index;
    }

    /**
     * Indexes 0 and 5 take their title from the widget's accessibility label, so widget must be
     * set for them; the other indexes read string resources.
     */
    @Override
    public final CharSequence getTitle(Context c) {
        Resources resources;
        //noinspection EnhancedSwitchMigration
        switch (index) {
            case 0: return widget.getAccessibilityLabel();
            case 1: return c.getResources().getString(R.string.handout);
            case 2: return c.getResources().getString(R.string.twitter_timeline);
            case 3: return c.getResources().getString(R.string.help);
            case 4: return c.getResources().getString(R.string.home);
            case 5: return widget.getAccessibilityLabel();
            case 6: return c.getResources().getString(R.string.itinerary_planner);
            // Indexes 7 to 13 guard against a null context or null resources. The other resource
            // cases call c.getResources() directly and need a non-null context.
            case 7: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.lead_engagement) : null);
            case 8: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.leads) : null);
            case 9: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.lead_notes) : null);
            case 10: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.lead_profile) : null);
            case 11: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.lead_questions) : null);
            case 12: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.scanner) : null);
            case 13: return String.valueOf(c != null && (resources = c.getResources()) != null ? resources.getString(R.string.lead_tags) : null);
            case 14: return c.getResources().getString(R.string.leaderboard);
            case 15: return c.getResources().getString(R.string.linked_in);
            case 16: return c.getResources().getString(R.string.liveStreamUrl);
            case 17: return c.getResources().getString(R.string.locate_booth);
            case 18: return c.getResources().getString(R.string.maps);
            case 19: return c.getResources().getString(R.string.materials);
            case 20: return c.getResources().getString(R.string.website);
            case 21: return c.getResources().getString(R.string.messages);
            case 22: return c.getResources().getString(R.string.more_info);
            case 23: return c.getResources().getString(R.string.my_schedule);
            case 24: return c.getResources().getString(R.string.my_summary);
            case 25: return c.getResources().getString(R.string.new_tasks);
            case 26: return c.getResources().getString(R.string.news);
            // Index 27 shares the home title with index 4 but gets a different click listener,
            // HomeTabClickListener.
            case 27: return c.getResources().getString(R.string.home);
            case 28: return c.getResources().getString(R.string.view_old_slides);
            default: return c.getResources().getString(R.string.people_list);
        }
    }

    /**
     * Returns a drawable resource id, except that index 0 returns 0 and index 2 returns -1 instead
     * of an R.drawable value.
     */
    @Override
    public final int getIconRes() {
        //noinspection EnhancedSwitchMigration
        switch (index) {
            case 0: return 0;
            case 1: return R.drawable.menu2iconhandout;
            case 2: return -1;
            case 3: return R.drawable.menu2iconhelp;
            case 4: return R.drawable.menu2iconhome;
            case 5: return R.drawable.ic_transparent;
            case 6: return R.drawable.home;
            case 7: return R.drawable.my_summary_lead_engagement;
            case 8: return R.drawable.ic_leads;
            case 9: return R.drawable.ic_leads;
            case 10: return R.drawable.people_lead_profile;
            case 11: return R.drawable.request_info_lead_questions;
            case 12: return R.drawable.scavengerhunt_qr;
            case 13: return R.drawable.visited_lead_actions;
            case 14: return R.drawable.scavengerhunt_leaderboard;
            case 15: return R.drawable.home;
            case 16: return R.drawable.menu2iconwebsite;
            case 17: return R.drawable.menu2iconlocatebooth;
            case 18: return R.drawable.menu2iconmaps;
            case 19: return R.drawable.menu2iconmaterials;
            case 20: return R.drawable.menu2iconwebsite;
            // Picks ic_messages only when a widget exists and its label equals the messages string
            // ignoring case, so a label that differs from that string only in letter case still
            // matches. Otherwise, including when the widget is null, it falls back to
            // menu2iconmessages. This branch reads the context field, not a parameter.
            case 21: return widget != null && getLabel().equalsIgnoreCase(context.getString(R.string.messages)) ? R.drawable.ic_messages : R.drawable.menu2iconmessages;
            case 22: return R.drawable.home;
            case 23: return R.drawable.home;
            case 24: return R.drawable.menu2iconmysummary;
            case 25: return R.drawable.scavengerhunt_new;
            case 26: return R.drawable.menu2news;
            case 27: return R.drawable.menu2iconhome;
            case 28: return R.drawable.menu2iconoldslidesgrey;
            default: return R.drawable.home;
        }
    }

    /**
     * Only indexes 1, 2, 15, 16, 20, 21 and 28 have their own rule; every other index uses
     * MenuItem2's rule.
     */
    @Override
    public boolean isHidden() {
        //noinspection EnhancedSwitchMigration
        switch (index) {
            // Index 1 needs presentation to be set, and hides the handout when the presentation
            // has no PDF access.
            case 1: return !presentation.hasPdfAccess();
            // The Twitter and LinkedIn entries hide when their URL field is null or empty.
            case 2: return !TextChecks.isNotEmpty(twitterUrl);
            case 15: return !TextChecks.isNotEmpty(linkedInUrl);
            // Case 16 needs presentation to be set and hides the item without a live stream.
            case 16: return !TextChecks.isNotEmpty(presentation.getUrlLiveStream());
            // The website entry hides only for role "7"; account must be set.
            case 20: return "7".equals(account.getRole());
            // Messages hides only when an action listener exists and the account share flag is not
            // set; with no listener the entry always shows.
            case 21: return actionListener != null && !TextChecks.isFlagSet(account.getAccountShareFlag());
            // Old slides hide when AppUtils.canViewPresentation rejects the conference's account,
            // the config and the presentation.
            case 28: return !AppUtils.canViewPresentation(conference.getAccount(), conference.getConfig(), presentation);
            default: return super.isHidden();
        }
    }

    /**
     * A new listener is created on each call. The case numbers mirror getTitle and getIconRes so
     * that each title opens the matching screen.
     */
    @Override
    public final View.OnClickListener createClickListener() {
        //noinspection EnhancedSwitchMigration
        switch (index) {
            case 0: return new GrabBagClickListener(this);
            case 1: return new HandoutClickListener(this);
            case 2: return new TwitterClickListener(this);
            case 3: return new HelpClickListener();
            case 4: return new HomeClickListener();
            case 5: return new PlaceholderClickListener(this);
            case 6: return new ItineraryClickListener();
            // Indexes 7 to 13, the lead entries, map in order onto MenuClickListener codes 2 to 8,
            // so index i passes i minus 5. For example, index 12, the scanner, passes 7.
            case 7: return new MenuClickListener(2);
            case 8: return new MenuClickListener(3);
            case 9: return new MenuClickListener(4);
            case 10: return new MenuClickListener(5);
            case 11: return new MenuClickListener(6);
            case 12: return new MenuClickListener(7);
            case 13: return new MenuClickListener(8);
            case 14: return new LeaderboardClickListener(this);
            case 15: return new LinkedInClickListener(this);
            // LiveStreamClickListener gets this item together with the fixed value 5.
            case 16: return new LiveStreamClickListener(this, 5);
            case 17: return new LocateBoothClickListener(this);
            case 18: return new MapsClickListener();
            case 19: return new MaterialsClickListener(this);
            case 20: return new WebsiteClickListener(this);
            case 21: return new MessagesMenuClickListener(this);
            case 22: return new MoreInfoClickListener();
            case 23: return new ScheduleClickListener();
            case 24: return new MySummaryClickListener(this);
            case 25: return new NewTasksClickListener(this);
            case 26: return new NewsClickListener();
            case 27: return new HomeTabClickListener();
            case 28: return new OldSlidesClickListener(this);
            default: return new OpenMenuClickListener();
        }
    }
}
