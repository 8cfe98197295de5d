/*
 * onCreate scans the database for the loaded event's presentations and posters, keeps those whose
 * file exists, and sums their lengths into presentationBytes and posterBytes as it goes. Those
 * sums become the texts of the two SizeHolders, and showTotals copies the texts into their views
 * at start and whenever the adapter reports a change. The adapter gets the same group list, the
 * same map and this activity, so a delete that edits them is seen by both.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.search.ChildDeleteClickListener;
import app.search.SearchResultsAdapter;
import database.DatabaseHelper;
import images.ImageLoader;
import imageoptions.ImageOptions;
import sections.SectionHeader;

/**
 * The event's downloaded content: the presentation slides and poster files kept on the device,
 * grouped by kind, with the total size of each kind. Tapping a row asks, then deletes that
 * download (ChildDeleteClickListener, DeleteDownloadListener), which lowers the total.
 */
public class SearchContentActivity extends BaseActivity {

	/** The groups shown (SectionHeader), and each group's downloads. */
	public ArrayList<SectionHeader> groupKeys = new ArrayList<>();
	/**
	 * Keyed by the same SectionHeader objects as groupKeys; groupKeys alone gives the order, since
	 * a HashMap keeps none.
	 */
	public HashMap<SectionHeader, List<Object>> childrenMap = new HashMap<>();

	public Conference conference;

	/**
	 * Sum in bytes of the downloaded slide files, built up by downloadedPresentations; posterBytes
	 * is the same for poster files.
	 */
	public long presentationBytes;
	public String presentationSizeFormat;
	public SizeHolder presentationSizeHolder = new SizeHolder();

	public long posterBytes;
	public String posterSizeFormat;
	public SizeHolder posterSizeHolder = new SizeHolder();

	public SearchResultsAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.manage_content);
		conference = EventScribeApplication.getConference();
		presentationSizeFormat = getString(R.string.manage_content_presentations_size);
		posterSizeFormat = getString(R.string.manage_content_posters_size);

		// Both scans must run before the size texts below are made, because they are what fill
		// presentationBytes and posterBytes.
		List<Object> presentations = downloadedPresentations();
		List<Object> posters = downloadedPosters();
		SectionHeader presentationSection = new SectionHeader(getString(R.string.manage_content_presentations), 1,
				R.layout.universal_poster_row, 0);
		SectionHeader posterSection = new SectionHeader(getString(R.string.manage_content_posters), 3,
				R.layout.universal_poster_row, 0);
		// Presentations are added first, so they show as the first group.
		groupKeys.add(presentationSection);
		childrenMap.put(presentationSection, presentations);
		groupKeys.add(posterSection);
		childrenMap.put(posterSection, posters);
		// The byte total is shortened and placed into the format string; for example, 1,500,000
		// bytes gives a size such as "1.5 MB", and with no downloads the total is 0 bytes.
		presentationSizeHolder.text = String.format(presentationSizeFormat, Formatter.formatShortFileSize(this, presentationBytes));
		posterSizeHolder.text = String.format(posterSizeFormat, Formatter.formatShortFileSize(this, posterBytes));

		adapter = new SearchResultsAdapter();
		adapter.groups = groupKeys;
		adapter.children = childrenMap;
		adapter.activity = this;
		adapter.conference = conference;
		adapter.imageLoader = new ImageLoader(this);
		adapter.imageOptions = new ImageOptions();
		// A delete changes the totals' texts and then invalidates the list: show the new totals.
		adapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				showTotals();
			}

			@Override
			public void onInvalidated() {
				showTotals();
			}
		});
		ExpandableListView list = findViewById(R.id.manage_content_list);
		list.setAdapter(adapter);
		list.setOnChildClickListener(new ChildDeleteClickListener(this, adapter));
		// Runs after setAdapter, since expanding needs the adapter's groups; every group starts
		// open, so each download row is visible.
		for (int i = 0; i < groupKeys.size(); i++) {
			list.expandGroup(i);
		}
		// First display of the totals; later ones come from the observer above.
		showTotals();
	}

	/**
	 * Looks up both views on each call and shows the holders' current texts.
	 */
	private void showTotals() {
		((TextView) findViewById(R.id.manage_content_presentations_size)).setText(presentationSizeHolder.text);
		((TextView) findViewById(R.id.manage_content_posters_size)).setText(posterSizeHolder.text);
	}

	/** The event's presentations whose slides are kept on the device, each with their size. */
	private List<Object> downloadedPresentations() {
		List<Object> downloaded = new ArrayList<>();
		try {
			for (PresentationData data : DatabaseHelper.getInstance(this).daoFor(PresentationData.class)
					.queryForEq("appEventID", conference.getEventId())) {
				File slides = new Presentation(data, conference).getDownloadedSlides();
				// Only presentations whose slides file is on the device count; each one's length
				// is set on its row and added to the total.
				if (slides.exists()) {
					data.setFilesize(slides.length());
					presentationBytes += slides.length();
					downloaded.add(data);
				}
			}
		} catch (SQLException e) {
			// A database failure ends the screen with an unchecked exception instead of showing a
			// partial list.
			throw new IllegalStateException(e);
		}
		return downloaded;
	}

	/** The event's posters whose file (at the account's poster quality) is kept on the device, each with its size. */
	private List<Object> downloadedPosters() {
		List<Object> downloaded = new ArrayList<>();
		// Only the file for the account's current poster quality is looked up for each poster.
		String quality = conference.getAccount().getPosterQuality();
		try {
			for (PosterData data : DatabaseHelper.getInstance(this).daoFor(PosterData.class)
					.queryForEq("appEventID", conference.getEventId())) {
				File file = data.getDownloadedFile(quality);
				if (file.exists()) {
					data.setFilesize(file.length());
					posterBytes += file.length();
					downloaded.add(data);
				}
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		return downloaded;
	}
}
