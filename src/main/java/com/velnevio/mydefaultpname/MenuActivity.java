/*
 * Builds one list screen whose rows, title and tap targets are all chosen by the integer menuId
 * taken from the launching intent. onCreate reads labels, presentation and boost settings and the
 * filter extras before handing over to the base list screen. updateTitle picks the screen label
 * and row layout. getFilteredItems rebuilds the shared items list, either from app configuration
 * flags or from presentation and poster queries, and then narrows it by the typed filter.
 * setListItems wraps the result in an adapter, and onItemClick maps the tapped string back to a
 * destination by comparing it with the same labels and filter values.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import androidx.work.a0_2;

import app.booth.ui.BoothRepository;
import app.booth.ui.BoothSectionIndex;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.appusers.ui.AppUserSearchActivity;
import com.velnevio.mydefaultpname.attendees.AttendeeSearchActivity;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.meeting.MyScheduleSearchActivity;
import com.velnevio.mydefaultpname.photos.PhotoSearchActivity;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.ui.BrowsePosterSpeakers;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationIterable;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presenters.ui.BrowsePresentationSpeakersActivity;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.team_members.ui.TeamMemberSearchActivity;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.whoswho.ui.SearchWhoActivity;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.twitter.sdk.android.tweetui.l_2;

import io.getstream.chat.android.offline.repository.domain.threads.internal.c_2;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import labels.LabelSet;

import lists.ListUtils;

import app.nav.Navigator;

import app.sync.queue.OrmDataStore;

import text.StringUtils;

/**
 * List screen that serves many menus, selected by menuId; most state lives in public fields filled
 * in onCreate and read by the later list and tap callbacks.
 */
public class MenuActivity extends BaseListActivity {

	/**
	 * Read from the "isMultiField" extra; in loadTracks it selects comma-splitting of the track
	 * over "@@@"-splitting, and tapping a track passes it on in the bundle.
	 */
	public boolean isMultiField = false;
	public String attendeesLabel = null;
	/**
	 * Assigned in setListItems and read in onItemClick to turn a tapped position back into its
	 * string; it stays null until setListItems has run.
	 */
	public BaseAdapter adapter = null;

	/**
	 * Defaults to 0 when the extra is absent, which matches no case below: no title, an empty
	 * label and no items.
	 */
	public int menuId = 0;

	/**
	 * Describes a distinct, ordered query for the non-empty values of one column in the current
	 * event, for example buildQuery("track") for every track name once; the poster loaders add the
	 * build-code filter and run it on posterDataDatabase.
	 */
	public static ParamMap buildQuery(String fieldName) {
		ParamMap params = new ParamMap();
		params.addEquals("appEventID", EventScribeApplication.getAccount().getAppEventID());
		params.addColumn(fieldName);
		params.addOrderBy(fieldName);
		params.addNotEquals(fieldName, "");
		params.distinct = true;
		return params;
	}

	/**
	 * The label fields hold the same strings that getFilteredItems adds as rows, so onItemClick
	 * recognises a row only by string equality; if two entries share a text, the first matching
	 * branch in onItemClick wins.
	 */
	public String speakerBiosLabel = null;
	public String appUsersLabel = null;
	public String happeningNowLabel = null;
	public String posterPresentersLabel = null;
	public String presentationNotesLabel = null;
	public String sessionsLabel = null;
	public String exhibitorsLabel = null;
	public String sponsorsLabel = null;
	public String companiesLabel = null;
	/**
	 * Filled by loadSessions in step with items so that a tap position in menu 18 can be looked up
	 * here; it is created only in onResume.
	 */
	public ArrayList<String> sessionNames = null;
	public LabelSet labels = null;
	public String topicsLabel = null;
	public PresentationSettings presentationSettings;
	public BoostSettings boostSettings;

	/**
	 * One list reused for every load: getFilteredItems clears it and the load methods append to
	 * it, often skipping values already present.
	 */
	public final ArrayList<String> items = new ArrayList<String>();
	public String title = null;
	public PresentationDao database = null;
	public OrmDataStore posterDataDatabase = null;
	/**
	 * Default row layout; updateTitle swaps it for some menus, and setListItems uses whatever
	 * value it holds at that point.
	 */
	public int menuRowLayout = R.layout.menu_list_row;

	/**
	 * Filter values copied from intent extras; each may hold several values joined by "@@@", and
	 * the tap handlers forward the non-empty ones to the next screen.
	 */
	public String scheduleCodeAppFilter = null;
	public String scheduleCode2Filter = null;
	public String scheduleCode3Filter = null;
	public String sortFilter = null;
	public String forceStrictSession = null;
	public String buildCodeFilter = null;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// Both stores are created per activity; database supplies the presentation DAO and
		// conference used by loadTracks, loadCourses, loadAuthors and loadFieldValues.
		database = new PresentationDao(getApplicationContext(), getConference());
		posterDataDatabase = new OrmDataStore(getApplicationContext(), 10);
		// Each lookup re-fetches the app info from EventScribeApplication and stores it in the
		// inherited appInfo field before the getter is called; the same pattern repeats throughout
		// the class.
		labels = new LabelSet(
				(appInfo = EventScribeApplication.getAppInfo()).getLabels());
		presentationSettings = (appInfo = EventScribeApplication.getAppInfo())
				.getEventJson().getPresentationSettings();
		boostSettings = (appInfo = EventScribeApplication.getAppInfo())
				.getEventJson().getBoostSettings();
		speakerBiosLabel = labels.getLabel(3);
		attendeesLabel = labels.getLabel(16);
		appUsersLabel = labels.getLabel(5);
		posterPresentersLabel = labels.getLabel(4);
		// Falls back to the string resource when the configured label is null or empty, so the
		// notes entry always has text for both the row and the tap comparison.
		presentationNotesLabel = StringUtils.defaultIfEmpty(labels.getLabel(21),
				getString(R.string.presentations_with_notes));				
		sessionsLabel = labels.getLabel(23);
		exhibitorsLabel = labels.getLabel(7);
		sponsorsLabel = labels.getLabel(8);
		companiesLabel = labels.getLabel(9);
		labels.getLabel(33);
		topicsLabel = labels.getLabel(34);
		labels.getLabel(35);
		// A missing label becomes the literal "Happening Now", which is also the text onItemClick
		// compares against.
		happeningNowLabel = StringUtils.defaultIfEmpty(labels.getLabel(36),
				"Happening Now");
		// These extras are set by whatever screen opened this menu; missing string extras leave
		// the filters null, which every loader treats as "no restriction".
		isMultiField = getIntent().getBooleanExtra("isMultiField", false);
		scheduleCodeAppFilter = getIntent().getStringExtra("scheduleCodeApp");
		scheduleCode2Filter = getIntent().getStringExtra("scheduleCode2");
		scheduleCode3Filter = getIntent().getStringExtra("scheduleCode3");
		sortFilter = getIntent().getStringExtra("sortFilter");
		forceStrictSession = getIntent().getStringExtra("FORCESTRICTSESSION");
		buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
		menuId = getIntent().getIntExtra("menuId", 0);

		// Only some menus get a title; the others leave it null. The title is used only when
		// updateTitle builds the header.
		switch (menuId) {
		case 1:
			title = "People";
			break;
		case 2:
		case 4:
		case 9:
		case 10:
		case 22:
		case 23:
			title = "Presentations";
			break;
		case 11:
		case 12:
		case 18:
		case 20:
		case 21:
			title = "Posters";
			break;
		}

		// Called last, so every field above is already populated when the base class setup runs.
		super.onCreate(savedInstanceState);
	}

	@Override
	public final void updateTitle() {
		screenOptions = l_2.h(16, getConference());
		String label = "";
		// Menus 21 and unknown ids get an empty label; 22 and 23 keep the initial empty label and
		// only change the row layout.
		switch (menuId) {
		case 1:
			label = labels.getLabel(0);
			break;
		case 2:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelEducationSection();
			break;
		case 4:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelPresentationSection();
			break;
		case 5:
			label = labels.getLabel(10);
			break;
		case 6:
			label = exhibitorsLabel;
			break;
		case 7:
			label = sponsorsLabel;
			break;
		case 8:
			label = companiesLabel;
			break;
		case 9:
			menuRowLayout = R.layout.poster_track_row;
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelSearchByTrack();
			break;
		case 10:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelSearchByCourse();
			break;
		case 11:
			menuRowLayout = R.layout.poster_track_row;
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelPosterTrack();
			break;
		case 12:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelBrowseByPosterDay();
			break;
		case 14:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelSocial();
			break;
		case 18:
			label = (appInfo = EventScribeApplication.getAppInfo())
					.getLabelBrowseByPosterSession();
			break;
		case 20:
			menuRowLayout = R.layout.poster_track_row;
			label = topicsLabel;
			break;
		case 21:
		default:
			label = "";
			break;
		case 22:
			menuRowLayout = R.layout.poster_track_row;
			break;
		case 23:
			menuRowLayout = R.layout.recycler_presenter_row;
			break;
		}
		
		screenOptions.c = label;	

		// A header is built for the sorted menus (22, 9, 10) and for menus 1, 4 and 2, using the
		// title chosen in onCreate.
		if (isSortedList() || menuId == 1 || menuId == 9 || menuId == 4 || menuId == 2) {
			header = new c_2(getAppInfo(), repository, imageLoader,
					getTracker()).k(title);
		}
	}

	@Override
	public final List<String> getFilteredItems(CharSequence currentFilter) {
		// Cleared first so that repeated filter calls rebuild the list instead of appending
		// duplicates.
		items.clear();
		try {
			switch (menuId) {
			// The People menu shows an entry only when its feature flag and its data (or the
			// account's access level) both allow it.
			case 1:
				if ((appInfo = EventScribeApplication.getAppInfo())
						.showSpeakerBios()
						&& (appInfo = EventScribeApplication.getAppInfo())
								.hasPresentations()) {
					items.add(speakerBiosLabel);
				}
				if ((appInfo = EventScribeApplication.getAppInfo())
						.showPosterPresenters()
						&& (appInfo = EventScribeApplication.getAppInfo())
								.hasPosters()) {
					items.add(posterPresentersLabel);
				}
				if ((appInfo = EventScribeApplication.getAppInfo()).hasAppUsers()) {
					if (EventScribeApplication.getAccount()
							.hasAppUserAccess(
									(appInfo = EventScribeApplication.getAppInfo())
											.getAppUserAccessLevels())) {
						items.add(appUsersLabel);
					}
				}
				if ((appInfo = EventScribeApplication.getAppInfo()).hasAttendees()) {
					items.add(attendeesLabel);
				}
				if (StringUtils.isEnabled(
						(appInfo = EventScribeApplication.getAppInfo()).getWhosWhoMode())) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getWhosWhoLabel());
				}

				// The team-member entry depends on the signed-in account having one of the roles
				// listed in the boost settings.
				if (EventScribeApplication.getAccount().hasTeamMemberAccess(boostSettings.getBoostTeamMemberRoles())) {
					items.add((appInfo = EventScribeApplication.getAppInfo()).getTeamMemberBrowseByLabel());
				}
				break;
			case 2:
				if ((appInfo = EventScribeApplication.getAppInfo())
						.showHappeningNow()) {
					items.add(happeningNowLabel);
				}
				items.add((appInfo = EventScribeApplication.getAppInfo())
						.getLabelPresentationSection());
				items.add((appInfo = EventScribeApplication.getAppInfo())
						.getLabelMyPlan());
				break;
			case 4:
				if (presentationSettings.isSuperSessionsEnabled()) {
					items.add(presentationSettings.getBrowseBySuperSessionLabel());
				}
				if ((appInfo = EventScribeApplication.getAppInfo()).hasSearchByDate()) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelSearchByDay());
				}
				if ((appInfo = EventScribeApplication.getAppInfo()).showCourses()) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelSearchByCourse());
				}
				if ((appInfo = EventScribeApplication.getAppInfo()).showTracks()) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelSearchByTrack());
				}
				items.add((appInfo = EventScribeApplication.getAppInfo())
						.getLabelPresentationTitles());
				if ((appInfo = EventScribeApplication.getAppInfo())
						.showBrowseByPresentationNumber()) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelBrowseByPresentationNumber());
				}
				items.add((appInfo = EventScribeApplication.getAppInfo())
						.getLabelSearchBySpeaker());
				if ((appInfo = EventScribeApplication.getAppInfo()).showThumbsPage()) {
					// This literal text is matched again in onItemClick, so the two strings must
					// stay identical.
					items.add("Presentation Thumbnails");
				}
				items.add(presentationNotesLabel);
				// The sessions entry appears only when its label is configured; an empty label
				// would give a row with no text.
				if (StringUtils.isNotEmpty(sessionsLabel)) {
					items.add(sessionsLabel);
				}
				break;
			case 5:
				items.add(exhibitorsLabel);
				items.add(sponsorsLabel);
				items.add(companiesLabel);
				// The floorplan row needs a non-empty expo map URL and the showExhibitorMap
				// resource set to false.
				if (StringUtils.isNotEmpty((appInfo = EventScribeApplication.getAppInfo())
						.getPhoneExpoMap())
						&& !getResources().getBoolean(R.bool.showExhibitorMap)) {
					items.add("Exhibit Floorplan");
				}
				break;
			case 6:
				loadBooths();
				break;
			case 9:
				loadTracks();
				// Sorted case-insensitively after loading, so "beta" and "Alpha" come out as
				// "Alpha", "beta".
				Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
				break;
			case 10:
				loadCourses();
				Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
				break;
			case 11:
				ParamMap trackParams = buildQuery("track");
				addBuildCodeFilter(trackParams);
				// Each returned row contributes its poster track; duplicates are left to the
				// distinct query built by buildQuery.
				for (PosterData posterdata : posterDataDatabase.query(trackParams)) {
					items.add(posterdata.getPosterTrack());
				}
				break;
			case 12:
				loadPosterDates();
				break;
			case 14:
				if (!StringUtils.isEmpty((appInfo = EventScribeApplication.getAppInfo())
						.getLabelTwitter())) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelTwitter());
				}
				if (StringUtils.isNotEmpty((appInfo = EventScribeApplication.getAppInfo())
						.getLinkedInURL())
						&& StringUtils.isNotEmpty(labels.getLabel(14))) {
					items.add(labels.getLabel(14));
				}
				if (!StringUtils.isEmpty((appInfo = EventScribeApplication.getAppInfo())
						.getLabelFacebook())) {
					items.add((appInfo = EventScribeApplication.getAppInfo())
							.getLabelFacebook());
				}
				if (!(appInfo = EventScribeApplication.getAppInfo()).suppressCamera()) {
					// Uses the configured photo label when present, otherwise the photos string
					// resource; onItemClick accepts either text.
					items.add(StringUtils.isNotEmpty((appInfo = EventScribeApplication.getAppInfo())
							.getLabelPhoto()) ? (appInfo = EventScribeApplication.getAppInfo())
							.getLabelPhoto()
							: getString(R.string.photos));
				}
				if (StringUtils.isNotEmpty((appInfo = EventScribeApplication.getAppInfo())
						.getInstagramURL())
						&& StringUtils.isNotEmpty(labels.getLabel(20))) {
					items.add(labels.getLabel(20));
				}
				break;
			case 18:
				loadSessions();
				break;
			case 20:
				loadTopics();
				break;
			case 21:
				loadPosterDates();
				break;
			case 22:
				// The current filter is also handed to loadFieldValues, which drops non-matching
				// values itself before the general filter below runs.
				loadFieldValues((String) currentFilter);
				break;
			case 23:
				loadAuthors();
				break;
			}
		} catch (SQLException e1) {
			onLoadError();
		}
		// With no filter text the shared items list itself is returned, not a copy.
		if (!StringUtils.isNotEmpty(currentFilter)) {
			return items;
		}
		// Case-insensitive substring match: filter "gen" keeps "Genetics" and "Oncogenes" but
		// drops "Cardiology".
		ArrayList<String> filterList = new ArrayList<String>();
		String filterableString = currentFilter.toString();
		for (String listItem : items) {
			if (listItem.toLowerCase().contains(filterableString.toLowerCase())) {
				filterList.add(listItem);
			}
		}
		return filterList;
	}

	@Override
	public final boolean usesCustomAdapter() {
		return false;
	}

	@Override
	public final boolean isSortedList() {
		// Menus 22, 9 and 10 are the ones whose loaders sort their items; this also makes
		// updateTitle build a header.
		return (menuId == 22 || menuId == 9 || menuId == 10);
	}

	@Override
	public final boolean showsSearchBar() {
		return false;
	}

	@Override
	public final boolean isSearchableMode() {
		// The same five menus get the section-index adapter in setListItems.
		return (menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10 || menuId == 23);
	}

	@Override
	public final void setListItems(List listItems) {

		// Searchable menus use BoothSectionIndex with section indexing on; the rest use a plain
		// ArrayAdapter that puts each string into R.id.list_content.
		if (menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10 || menuId == 23) {
			adapter = new BoothSectionIndex(this, menuRowLayout, listItems);
			sectionIndexEnabled = true;
		}
		else {
			adapter = new ArrayAdapter<String>(this, menuRowLayout, R.id.list_content, listItems);
			sectionIndexEnabled = false;
		}
		
		applyAdapter(adapter);
	}

	@Override
	public final void onResume() {
		// A fresh list on every resume so loadSessions starts empty; loadSessions relies on this
		// list already existing when it runs.
		sessionNames = new ArrayList<String>();
		super.onResume();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The string comes from the adapter, so it is the filtered row the user saw rather than a
		// position into items.
		String selectedItem = (String) adapter.getItem(position);
		HashMap<String, String> data;
		Bundle bundle;
		Intent intent;
		switch(menuId) {
		case 1:
			// Each branch checks both the label text and the feature flag that controlled whether
			// the row was added.
			if (speakerBiosLabel.equals(selectedItem) && (appInfo = EventScribeApplication.getAppInfo()).showSpeakerBios()) {
				intent = new Intent(this, BrowsePresentationSpeakersActivity.class);
				startActivity(intent);
			} else if (posterPresentersLabel.equals(selectedItem) && (appInfo = EventScribeApplication.getAppInfo()).showPosterPresenters()) {
				intent = new Intent(this, BrowsePosterSpeakers.class);
				startActivity(intent);
			} else if (attendeesLabel.equals(selectedItem) && (appInfo = EventScribeApplication.getAppInfo()).hasAttendees()) {
				intent = new Intent(this, AttendeeSearchActivity.class);
				startActivity(intent);
			} else if (appUsersLabel.equals(selectedItem) && (appInfo = EventScribeApplication.getAppInfo()).hasAppUsers()) {
				intent = new Intent(this, AppUserSearchActivity.class);
				startActivity(intent);
			} else if (selectedItem.equals((appInfo = EventScribeApplication.getAppInfo()).getWhosWhoLabel()) && (appInfo = EventScribeApplication.getAppInfo()).hasWhosWho()) {
				intent = new Intent(this, SearchWhoActivity.class);
				startActivity(intent);
			} else if (selectedItem.equals((appInfo = EventScribeApplication.getAppInfo()).getTeamMemberBrowseByLabel())) {
				intent = new Intent(this, TeamMemberSearchActivity.class);
				startActivity(intent);
			}
			break;
		case 2:
			if ((appInfo = EventScribeApplication.getAppInfo()).getLabelPresentationSection().equals(selectedItem)) {
				// Opens this same menu screen with menuId 4, the presentation submenu.
				Navigator.openMenuWithExtras(this, 4, null);
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelMyPlan().equals(selectedItem)) {
				startActivity(new Intent(this, MyScheduleSearchActivity.class));
			} else if (happeningNowLabel.equals(selectedItem)) {
				Navigator.openSearchWithOptions(this, 5, null, null);
			}
			break;
		case 4:
			if ((appInfo = EventScribeApplication.getAppInfo()).getLabelSearchByDay().equals(selectedItem)) {				
				// Only scheduleCodeApp is forwarded to the browse-by-date screen, together with
				// the session, tab and super-session flags.
				Bundle dayBundle = new Bundle();
				dayBundle.putString("scheduleCodeApp", scheduleCodeAppFilter);
				Navigator.openBrowseByDate(this, dayBundle, (appInfo = EventScribeApplication.getAppInfo()).showSessions(), presentationSettings.isTabbedBrowseByDayEnabled(), presentationSettings.isSuperSessionsEnabled());
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelPresentationTitles().equals(selectedItem)) {				
				Navigator.openSearchWithOptions(this, 0, null, null);
			} else if (selectedItem.equals((appInfo = EventScribeApplication.getAppInfo()).getLabelSearchByCourse()) && (appInfo = EventScribeApplication.getAppInfo()).showCourses()) {
				// Course and track rows reopen this screen as menu 10 or 9, which then lists the
				// distinct values.
				Navigator.openMenuWithExtras(this, 10, null);
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelBrowseByPresentationNumber().equals(selectedItem)) {
				Navigator.openSearchWithOptions(this, 12, null, null);
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelSearchBySpeaker().equals(selectedItem)) {
				Navigator.openPresenterSearchWithExtras(this, null);
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelSearchByTrack().equals(selectedItem)) {
				Navigator.openMenuWithExtras(this, 9, null);
			} else if ("Presentation Thumbnails".equals(selectedItem)) {
				intent = new Intent(this, ThumbnailSearchActivity.class);
				startActivity(intent);
			} else if (presentationNotesLabel.equals(selectedItem)) {
				Navigator.openSearchWithOptions(this, 6, null, null);
			} else if (sessionsLabel.equals(selectedItem)) {
				Navigator.openSearchWithOptions(this, 2, null, null);
			} else if ("QR Scan Presentation".equals(selectedItem)) {
				Navigator.openSimpleScanner(this);
			} else if (presentationSettings.getBrowseBySuperSessionLabel().equals(selectedItem)) {
				// The super-session screen is started with an empty bundle under the "bundle"
				// extra.
				Bundle superSessionBundle = new Bundle();

				intent = new Intent(this, SuperSessionBrowseByDateWithFilterActivity.class);
				intent.putExtra("bundle", superSessionBundle);
				startActivity(intent);
			}
			break;
		case 5:
			if (exhibitorsLabel.equals(selectedItem)) {
				Navigator.openMenuWithExtras(this, 6, null);
			} else if (sponsorsLabel.equals(selectedItem)) {
				Navigator.openBoothSearch(this, 2, null);
			} else if (companiesLabel.equals(selectedItem)) {
				Navigator.openBoothSearch(this, 1, null);
			} else if ("Exhibit Floorplan".equals(selectedItem)) {
				Navigator.openWebLink(this, (appInfo = EventScribeApplication.getAppInfo()).getPhoneExpoMap());
			}
			break;
		case 6:
			// In the exhibitor list each row is a booth keyword, passed straight on to the booth
			// search.
			Navigator.openBoothSearch(this, 2, selectedItem);
			break;
		case 9:    
			// A track tap starts search option 7 with the track name and forwards each filter that
			// is non-empty, so the results stay within the same schedule codes.
			bundle = new Bundle();
			bundle.putInt("searchOption", 7);
			bundle.putString("trackName", selectedItem);
			bundle.putBoolean("isMultiField", isMultiField);
			if (StringUtils.isNotEmpty(scheduleCode2Filter)) {
				bundle.putString("scheduleCode2", scheduleCode2Filter);
			}
			if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
				bundle.putString("scheduleCodeApp", scheduleCodeAppFilter);
			}
			if (StringUtils.isNotEmpty(scheduleCode3Filter)) {
				bundle.putString("scheduleCode3", scheduleCode3Filter);
			}
			if (StringUtils.isNotEmpty(sortFilter)) {
				bundle.putString("sortFilter", sortFilter);
			}
			if (StringUtils.isNotEmpty(forceStrictSession)) {
				bundle.putString("FORCESTRICTSESSION", forceStrictSession);
			}

			Navigator.openPresentationSearchWithBundle(this, bundle);
			break;
		case 10:   
			// A course tap builds a string map with the course name and the non-empty filters for
			// search option 11.
			data = new HashMap<String, String>();
			data.put("courseName", selectedItem);
			if (StringUtils.isNotEmpty(scheduleCode2Filter)) {
				data.put("scheduleCode2", scheduleCode2Filter);
			}
			if (StringUtils.isNotEmpty(scheduleCode3Filter)) {
				data.put("scheduleCode3", scheduleCode3Filter);
			}
			if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
				data.put("scheduleCodeApp", scheduleCodeAppFilter);
			}
			if (StringUtils.isNotEmpty(sortFilter)) {
				data.put("sortFilter", sortFilter);
			}
			if (StringUtils.isNotEmpty(forceStrictSession)) {
				data.put("FORCESTRICTSESSION", forceStrictSession);
			}

			Navigator.openPresentationSearchWithMap(this, 11, data);
			break;
		case 11:
			// Poster menus open the poster search through startSearch with an option number and
			// one key/value pair.
			startSearch(3, "posterTrack", selectedItem);
			break;
		case 12:
			startSearch(7, "posterDate", selectedItem);
			break;
		case 14:
			if ((appInfo = EventScribeApplication.getAppInfo())
					.getLabelFacebook().equals(selectedItem)) {
				Navigator.openUrl(this, (appInfo = EventScribeApplication.getAppInfo()).getFacebookURL());
			} else if ((appInfo = EventScribeApplication.getAppInfo()).getLabelTwitter().equals(selectedItem)) {
				Navigator.openUrl(this, (appInfo = EventScribeApplication.getAppInfo()).getTwitterURL());
			} else if ((appInfo = EventScribeApplication.getAppInfo())
					.getLabelPhoto().equals(selectedItem)
					|| getString(R.string.photos).equals(selectedItem)) {
				intent = new Intent(this, PhotoSearchActivity.class);
				startActivity(intent);
			} else if (labels.getLabel(20).equals(selectedItem)) {
				Navigator.openWebLink(getApplicationContext(), (appInfo = EventScribeApplication.getAppInfo())
						.getInstagramURL());
			} else if (labels.getLabel(14).equals(selectedItem)) {
				Navigator.openWebLink(getApplicationContext(), (appInfo = EventScribeApplication.getAppInfo())
						.getLinkedInURL());
			}
			break;
		case 18:	
			// Looks up the name by position in sessionNames, which loadSessions fills in the same
			// order as items.
			String sessionName = sessionNames.get(position);

			// The "All Posters" entry opens an unfiltered poster search (option 2) instead of
			// filtering by session.
			if (sessionName.equals("All Posters")) {
				startSearch(2, null, null);
			} else {
				startSearch(8, "posterSession", sessionName);
			}
			break;
		case 20:
			startSearch(10, "topic", selectedItem);
			break;
		case 21:
			startSearch(11, "posterDate", selectedItem);
			break;
		case 22:
			data = new HashMap<String, String>();
            // The field name comes from the "field" extra, the same one loadFieldValues used to
            // build the value list.
            data.put("fieldName", getIntent().getStringExtra("field"));
            data.put("fieldValue", selectedItem);

            if (StringUtils.isNotEmpty(scheduleCode2Filter)) {
                data.put("scheduleCode2", scheduleCode2Filter);
            }
            if (StringUtils.isNotEmpty(scheduleCode3Filter)) {
                data.put("scheduleCode3", scheduleCode3Filter);
            }
            if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
                data.put("scheduleCodeApp", scheduleCodeAppFilter);
            }
            if (StringUtils.isNotEmpty(sortFilter)) {
                data.put("sortFilter", sortFilter);
            }
            if (StringUtils.isNotEmpty(forceStrictSession)) {
            	data.put("FORCESTRICTSESSION", forceStrictSession);
            }

            Navigator.openPresentationSearchWithMap(this, 13, data);
			break;
		default:
			// Any other menu responds only to the literal "QR Scan Presentation" row.
			if ("QR Scan Presentation".equals(selectedItem)) {
				Navigator.openSimpleScanner(this);
			}
			break;
		}
	}

	/**
	 * Load the tracks from the DB 
	 * @throws SQLException
	 */
	public final void loadTracks() throws SQLException {

		// Each filter is split on "@@@" into a list; an empty list means that code is not checked.
		// "A@@@B" gives [A, B].
		List<String> scheduleCodeAppList = Collections.emptyList();
		if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
			scheduleCodeAppList = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
		}
		List<String> scheduleCode2List = Collections.emptyList();
		if(StringUtils.isNotEmpty(scheduleCode2Filter)){
			scheduleCode2List = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3List = Collections.emptyList();
		if(StringUtils.isNotEmpty(scheduleCode3Filter)){
			scheduleCode3List = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}
		Dao dao = database.dao;
		QueryBuilder builder = dao.queryBuilder();
		// Asks for the distinct track and schedule-code combinations of presentations with
		// scheduleCode "P" in this client and event, leaving out empty and single-space track
		// names.
		builder.selectColumns("trackName", "scheduleCode2", "scheduleCodeApp", "scheduleCode3").distinct();
		builder.orderBy("trackName", true);
		Where where = builder.where().eq("scheduleCode", "P").and();
		Conference conference = database.conference;
		where.eq("appClientID", conference.getAccount().getAppClientID()).and()
				.eq("appEventID", conference.getAccount().getAppEventID()).and().ne("trackName", "").and()
				.ne("trackName", " ");
		for (Presentation presentation : new PresentationIterable(dao.query(builder.prepare()), conference)) {
			// A row is skipped if any non-empty filter list lacks the row's matching schedule
			// code.
			if(scheduleCode2List.size() > 0 && !scheduleCode2List.contains(presentation.getScheduleCode2()) ||
					scheduleCode3List.size() > 0 &&  !scheduleCode3List.contains(presentation.getScheduleCode3()) ||
					scheduleCodeAppList.size() > 0 &&  !scheduleCodeAppList.contains(presentation.getScheduleCodeApp())){
				continue;
			}
			// Multi-field tracks are split on commas and trimmed, so "Cardio, Neuro" adds "Cardio"
			// and "Neuro", each once.
			if (isMultiField) {
				String[] source = presentation.getTrack().split(",");
				for (String s : source) {
					String trackName = s.trim();
					if (!items.contains(trackName)) {
						items.add(trackName);
					}
				}
			} else if (!items.contains(presentation.getTrack())) {
				String[] source = presentation.getPresentationData()
						.getTrackName().split("@@@");

				for (String s : source) {
					String trackName = s.trim();
					if (!items.contains(trackName)) {
						items.add(trackName);
					}
				}
			}
		}
	}

	/**
	 * Start a search
	 */
	public final void startSearch(int searchOption, String key, String value) {
		// The build-code filter is always put into the bundle, even when null, alongside the
		// caller's key and value.
		Bundle bundle = new Bundle();
		bundle.putInt("searchOption", searchOption);
		bundle.putString("buildCodeFilter", buildCodeFilter);
		bundle.putString(key, value);
		Navigator.openPosterSearchWithBundle(this, bundle);
	}

	/**
	 * Load the courses from the DB 
	 * @throws SQLException
	 */
	public final void loadCourses() throws SQLException {
		// The filters work the same as in loadTracks, but here a row is kept only when its course
		// is non-empty and every non-empty filter list contains its codes.
		List<String> scheduleCodeAppList = Collections.emptyList();
		if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
			scheduleCodeAppList = Arrays.asList(scheduleCodeAppFilter
					.split("@@@"));
		}
		List<String> scheduleCode2List = Collections.emptyList();
		if (StringUtils.isNotEmpty(scheduleCode2Filter)) {
			scheduleCode2List = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3List = Collections.emptyList();
		if (StringUtils.isNotEmpty(scheduleCode3Filter)) {
			scheduleCode3List = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}

		Dao dao = database.dao;
		QueryBuilder builder = dao.queryBuilder();
		builder.selectColumns("courseName", "scheduleCodeApp", "scheduleCode", "scheduleCode2", "scheduleCode3")
				.distinct();
		builder.orderBy("courseName", true);
		// Unlike tracks and authors, empty course names are not excluded in the query; the
		// isNotEmpty check below removes them.
		Where where = builder.where().eq("scheduleCode", "P").and();
		Conference conference = database.conference;
		where.eq("appClientID", conference.getAccount().getAppClientID()).and()
				.eq("appEventID", conference.getAccount().getAppEventID());
		for (Presentation presentation : new PresentationIterable(dao.query(builder.prepare()), conference)) {
			if (StringUtils.isNotEmpty(presentation.getCourseName())
					&& (scheduleCode2List.size() <= 0 || scheduleCode2List
							.contains(presentation.getScheduleCode2()))
					&& (scheduleCode3List.size() <= 0 || scheduleCode3List
							.contains(presentation.getScheduleCode3()))
					&& (scheduleCodeAppList.size() <= 0 || scheduleCodeAppList
							.contains(presentation.getScheduleCodeApp()))) {
				if (!items.contains(presentation.getCourseName())) {
					items.add(presentation.getCourseName());
				}
			}
		}
	}

	/**
	 * Load booths from the DB 
	 */
	public final void loadBooths() {	
		// Gets a BoothRepository for the current conference and adds every keyword returned for
		// the current event, without sorting or removing duplicates.
		BoothRepository boothRepo = (BoothRepository) a0_2.j(DataType.BOOTH, getConference());
		ParamMap params = new ParamMap();
		params.addEquals("appEventID", EventScribeApplication.getAccount().getAppEventID());
		for(String kw: boothRepo.searchKeywords(params, null)) {
			items.add(kw);
		}
	}

	/**
	 * Load distinct dates from the DB
	 */
	public final void loadPosterDates() {
		// Distinct poster dates with posterStartTimeUNIX as an extra ordering column after
		// posterDate.
		ParamMap params = MenuActivity.buildQuery("posterDate");
		params.addOrderBy("posterStartTimeUNIX");
		this.addBuildCodeFilter(params);
		List<PosterData> postersData = posterDataDatabase.query(params);
		for(PosterData pData : postersData) {
			items.add(pData.getPosterDate());
		}
	}

	/**
	 * Load distinct sessions from the DB
	 */
	public final void loadSessions() {
		// Distinct session values; each name goes into both items and sessionNames so the two
		// lists keep the same positions.
		ParamMap params = MenuActivity.buildQuery("session");
		this.addBuildCodeFilter(params);

		List<PosterData> postersData = posterDataDatabase.query(params);
		
		for (PosterData posterData : postersData) {
			items.add(posterData.getPosterSessionName());
			sessionNames.add(posterData.getPosterSessionName());
		}

	}

	/**
	 * Load distinct Topics from the DB
	 */
	public final void loadTopics() {
		// Distinct poster topics for the current event, restricted by the build-code filter when
		// one is set.
		ParamMap params = MenuActivity.buildQuery("topic");
		this.addBuildCodeFilter(params);
		List<PosterData> postersData = posterDataDatabase.query(params);
		
		for (PosterData posterData : postersData) {
			// Topics are shown with "&#39;" turned into an apostrophe, so "Women&#39;s Health"
			// becomes "Women's Health". The decoded text is what a tap sends to the topic search.
			items.add(posterData.getTopic().replace("&#39;", "'"));
		}
	}

	/**
	 * Loads field values for the Browse By field screen.
	 */
	public final void loadFieldValues(String filter) {
		// Reads the filters straight from the intent into locals that shadow the fields of the
		// same names.
		String scheduleCodeAppFilter = getIntent().getStringExtra("scheduleCodeApp");
		String scheduleCode2Filter = getIntent().getStringExtra("scheduleCode2");
		String scheduleCode3Filter = getIntent().getStringExtra("scheduleCode3");

		final String fieldName = getIntent().getStringExtra("field");
		List<String> fieldValueList = null;

		// Clauses for the three schedule-code filters, built by PresentationDao and appended to
		// the SQL before the order-by.
		String codeFilters = PresentationDao.buildFilterClause(scheduleCodeAppFilter, "scheduleCodeApp")
				+ PresentationDao.buildFilterClause(scheduleCode2Filter, "scheduleCode2")
				+ PresentationDao.buildFilterClause(scheduleCode3Filter, "scheduleCode3");
		String eventId = database.conference.getEventId();
		// The field name is quoted as an identifier before being placed in raw SQL; the event id
		// is bound separately as the ? parameter.
		String column = quoteIdentifier(fieldName);
		String query = "select distinct " + column + " from PresentationData where appEventID = ?"
				+ " and " + column + " is not null " + codeFilters + "order by " + column;
		try {
			List<String[]> results = database.dao.queryRaw(query, eventId).getResults();
			ArrayList<String> values = new ArrayList<String>(results.size());
			// a stored value may hold several entries joined by "@@@"
			for (String[] row : results) {
				// A stored value "X@@@Y" adds "X" and "Y" as separate entries, each only once.
				for (String value : row[0].split("@@@")) {
					if (!ListUtils.containsString(value, values)) {
						values.add(value);
					}
				}
			}
			fieldValueList = values;
			// A natural sort here; items gets a second, case-insensitive sort at the end.
			Collections.sort(fieldValueList);
		} catch (SQLException e) {
			// On a query error the list stays empty rather than failing the screen.
			fieldValueList = Collections.emptyList();
		}

		for (String presentationField: fieldValueList) {

			// Values that are empty or only whitespace are dropped.
			if (StringUtils.isNotEmpty(presentationField) && !presentationField.trim().equals("")) {
				// With a filter, only values containing it case-insensitively are kept, e.g.
				// filter "onc" keeps "Oncology".
				if (TextUtils.isEmpty(filter)) {
					items.add(presentationField);
				} else if (presentationField.toLowerCase().contains(
						filter.toLowerCase())) {

					items.add(presentationField);
				}
			}
		}
		
		// The final order ignores case, so "apple" sorts before "Banana".
		Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
	}
	
	/**
	 * Load distinct authors from the DB
	 * @throws SQLException
	 */
	public final void loadAuthors() throws SQLException {
		// Same "@@@" filter lists as loadTracks, applied to the authors display column.
		List<String> scheduleCodeAppList = Collections.emptyList();
		if (StringUtils.isNotEmpty(scheduleCodeAppFilter)) {
			scheduleCodeAppList = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
		}
		List<String> scheduleCode2List = Collections.emptyList();
		if(StringUtils.isNotEmpty(scheduleCode2Filter)){
			scheduleCode2List = Arrays.asList(scheduleCode2Filter.split("@@@"));
		}
		List<String> scheduleCode3List = Collections.emptyList();
		if(StringUtils.isNotEmpty(scheduleCode3Filter)){
			scheduleCode3List = Arrays.asList(scheduleCode3Filter.split("@@@"));
		}
		Dao dao = database.dao;
		QueryBuilder builder = dao.queryBuilder();
		builder.selectColumns("authorsDisplay", "scheduleCode2", "scheduleCodeApp", "scheduleCode3").distinct();
		builder.orderBy("authorsDisplay", true);
		// Selects distinct author strings for scheduleCode "P" in this client and event, leaving
		// out empty and single-space values.
		Where where = builder.where().eq("scheduleCode", "P").and();
		Conference conference = database.conference;
		where.eq("appClientID", conference.getAccount().getAppClientID()).and()
				.eq("appEventID", conference.getAccount().getAppEventID()).and().ne("authorsDisplay", "").and()
				.ne("authorsDisplay", " ");
		for (Presentation presentation : new PresentationIterable(dao.query(builder.prepare()), conference)) {
			if(scheduleCode2List.size() > 0 && !scheduleCode2List.contains(presentation.getScheduleCode2()) ||
					scheduleCode3List.size() > 0 &&  !scheduleCode3List.contains(presentation.getScheduleCode3()) ||
					scheduleCodeAppList.size() > 0 &&  !scheduleCodeAppList.contains(presentation.getScheduleCodeApp())){
				continue;
			}
			// Each authors string is added once; it is not split into individual names.
			if (!items.contains(presentation.getAuthorsDisplay())) {
				items.add(presentation.getAuthorsDisplay());
			}
		}
	}
	
	/**
	 * Wraps a name in double quotes and doubles any quote inside it, so my"col becomes "my""col";
	 * a null name gives the bare text null.
	 */
	private static String quoteIdentifier(String name) {
		if (name == null) {
			return "null";
		}
		return "\"" + name.replace("\"", "\"\"") + "\"";
	}

	public final void addBuildCodeFilter(ParamMap params) {
		if(StringUtils.isNotEmpty(buildCodeFilter)) {
			params.addIn("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
		}
		
	}	
	
}
