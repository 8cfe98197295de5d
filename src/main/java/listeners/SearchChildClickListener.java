/*
 * Opens the detail screen for a tapped child row of a grouped search result list. The group's
 * SectionHeader type picks the target, and the child must be of the class that type expects before
 * anything starts. Returning true tells the list the tap was handled; false leaves it to the
 * list's default handling. Most targets are started by class name, either through open with one
 * string id or through openItem with the whole item as a Serializable extra. A few go through
 * Navigator or explicit activity classes.
 */
package listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.staff.BoothStaffItem;
import com.velnevio.mydefaultpname.booths.ui.ExhibitorStaffDisplayActivity;
import com.velnevio.mydefaultpname.config.InfoElementTypes;
import com.velnevio.mydefaultpname.config.MoreInfoElement;
import com.velnevio.mydefaultpname.documents.DocumentData;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.meeting.MeetingActivity;
import com.velnevio.mydefaultpname.meeting.MeetingData;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.whoswho.WhoData;

import app.nav.Navigator;
import sections.SectionHeader;

/**
 * Child taps of a search screen's grouped results. Kind 1: the universal search and the list
 * screens (SectionListActivity), whose groups are SectionHeaders; a tap opens the screen of the tapped row's item by the section type (the types
 * UniversalSearchActivity gives its sections).
 */
public class SearchChildClickListener implements ExpandableListView.OnChildClickListener {

	/** Kind of the universal search results. */
	public static final int UNIVERSAL_SEARCH = 1;

	final Activity activity;
	final int kind;

	public SearchChildClickListener(Activity activity, int kind) {
		// Any other kind is rejected here, so every built instance has kind UNIVERSAL_SEARCH.
		if (kind != UNIVERSAL_SEARCH) {
			throw new IllegalArgumentException("Unknown search kind " + kind);
		}
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id) {
		// Group and child are both read from the list's current adapter, so the positions must
		// match what the adapter holds at tap time.
		ExpandableListAdapter adapter = parent.getExpandableListAdapter();
		Object group = adapter.getGroup(groupPosition);
		Object item = adapter.getChild(groupPosition, childPosition);
		// Groups of any other class are not routed at all.
		if (!(group instanceof SectionHeader)) {
			return false;
		}
		// Example: a header of type 7 with an AttendeeData row starts AttendeeDetailsActivity with
		// the item under "attendee". Under the same header, a row of any other class returns false
		// and starts nothing.
		switch (((SectionHeader) group).type) {
			// Both section types lead to the same presentation screen, keyed by the item's id.
			case 1: // presentations
			case 12: // sessions
				if (item instanceof PresentationData) {
					open("com.velnevio.mydefaultpname.presentations.PresentationDisplayActivity", "presentationID",
							((PresentationData) item).getId());
					return true;
				}
				return false;
			case 4: // poster speakers
				if (item instanceof PosterPresenterData) {
					open("com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerDetailsActivity", "presenterId",
							((PosterPresenterData) item).getHarvesterId());
					return true;
				}
				return false;
			case 5: // exhibitors
				if (item instanceof BoothData) {
					open("com.velnevio.mydefaultpname.booths.BoothDisplayActivity", "boothID",
							((BoothData) item).getBoothID());
					return true;
				}
				return false;
			case 6: // app users
				if (item instanceof AppUser) {
					// Needs the whole AppUser rather than an id, so it goes through Navigator.
					app.nav.Navigator.openAppUserDetails(activity, (AppUser) item);
					return true;
				}
				return false;
			case 7: // attendees
				return openItem(item instanceof AttendeeData,
						"com.velnevio.mydefaultpname.attendees.AttendeeDetailsActivity", "attendee", item);
			case 9: // documents
				return openItem(item instanceof DocumentData,
						"com.velnevio.mydefaultpname.documents.DocumentDisplayActivity", "document", item);
			case 10: // team members
				return openItem(item instanceof TeamMember,
						"com.velnevio.mydefaultpname.team_members.ui.TeamMemberDetailsActivity", "teamMember", item);
			case 11: // activity feed
				if (item instanceof FeedData) {
					// The feed item itself is not passed; the feed search screen opens with no
					// extras.
					Intent intent = new Intent();
					intent.setClassName(activity, "com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity");
					activity.startActivity(intent);
					return true;
				}
				return false;
			case 15: // leads
				if (item instanceof LeadEntity) {
					// The lead profile is keyed by the lead's account id under "LeadAccountID".
					open("com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.LeadProfileActivity",
							"LeadAccountID", ((LeadEntity) item).getAccountID());
					return true;
				}
				return false;
			case 2: // speakers
				if (item instanceof PresenterData) {
					Navigator.openPresenter(activity, ((PresenterData) item).getId());
					return true;
				}
				return false;
			case 8: // who's who
				if (item instanceof WhoData) {
					open("com.velnevio.mydefaultpname.whoswho.ui.WhoDetailsActivity", "whoId",
							((WhoData) item).getId());
					return true;
				}
				return false;
			case 3: // posters
				if (item instanceof PosterData) {
					open("com.velnevio.mydefaultpname.posters.PosterDisplayActivity", "posterId",
							((PosterData) item).getPosterID());
					return true;
				}
				return false;
			case 13: // more info: links and PDFs open in the app's web screen
				if (item instanceof MoreInfoElement) {
					MoreInfoElement element = (MoreInfoElement) item;
					InfoElementTypes type = element.getInfoElementType();
					// Other info element types fall through to false, so their rows do nothing on
					// tap.
					if (type == InfoElementTypes.Link || type == InfoElementTypes.PDF) {
						Navigator.openUrl(activity, element.getText());
						return true;
					}
				}
				return false;
			case 14: // booth staff
				if (item instanceof BoothStaffItem) {
					// Booth staff and meetings start their screens by explicit class, with the
					// item's id as the extra.
					Intent intent = new Intent(activity, ExhibitorStaffDisplayActivity.class);
					intent.putExtra("boothstaffid", ((BoothStaffItem) item).getId());
					activity.startActivity(intent);
					return true;
				}
				return false;
			case 16: // meetings
				if (item instanceof MeetingData) {
					Intent intent = new Intent(activity, MeetingActivity.class);
					intent.putExtra("meetingId", ((MeetingData) item).getId());
					activity.startActivity(intent);
					return true;
				}
				return false;
			// Unknown section types are left unhandled.
			default:
				return false;
		}
	}

	/** When the row holds the section's item, starts the screen className with the item as the extra. */
	boolean openItem(boolean isItem, String className, String extra, Object item) {
		// A false check means the row did not hold the section's item class, and no screen is
		// started.
		if (!isItem) {
			return false;
		}
		Intent intent = new Intent();
		intent.setClassName(activity, className);
		// The cast selects the Serializable overload of putExtra, so each item class routed here
		// must implement Serializable or the cast throws.
		intent.putExtra(extra, (java.io.Serializable) item);
		activity.startActivity(intent);
		return true;
	}

	/** Starts the screen className with one string extra. */
	void open(String className, String extra, String value) {
		Intent intent = new Intent();
		// setClassName with the activity as context resolves className inside this app's own
		// package.
		intent.setClassName(activity, className);
		intent.putExtra(extra, value);
		activity.startActivity(intent);
	}
}
