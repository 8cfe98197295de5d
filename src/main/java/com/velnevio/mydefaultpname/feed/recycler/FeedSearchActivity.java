package com.velnevio.mydefaultpname.feed.recycler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.FeedFilter;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.common.StateHolder;
import app.sort.ViewBinder;
import app.sort.ViewCell;
import app.sync.queue.OrmDataStore;
import feed.ui.BackgroundColorBinder;
import feed.ui.CameraPermissionClickListener;
import feed.ui.DateHeaderBinder;
import feed.ui.FeedItemBinder;
import feed.ui.FeedRecyclerConfig;
import feed.ui.FeedSearchTask;
import feed.ui.NewFeedClickListener;
import feed.ui.UserProfileClickListener;
import images.ImageLoader;
import imageoptions.ImageOptions;

/**
 * The activity feed of the loaded event (of the channel in extra "CHANNEL", all channels without
 * one), newest first: each post's first commenter and comment under a header of its date,
 * narrowed to the posts whose text holds the typed query. Opening it downloads the feed; the
 * buttons write a new post.
 */
public class FeedSearchActivity extends BaseRecyclerActivity {

	public String channel;

	/** The feed filter chosen on the screen, handed to the feed download. */
	public String selectedFeedFilter;

	public LoadingIndicator loadingIndicator;

	private final FeedRecyclerConfig config = new FeedRecyclerConfig();

	private final List<Object> rows = new ArrayList<>();

	/** Positions of the date header rows: each holds the post below it, whose date it shows. */
	private final Set<Integer> headerRows = new HashSet<>();

	private final ViewCell dateCell = new ViewCell().add(new DateHeaderBinder());

	private final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return rows.size();
		}

		@Override
		public Object getItem(int position) {
			return rows.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public int getItemViewType(int position) {
			return headerRows.contains(position) ? 1 : 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			boolean header = headerRows.contains(position);
			ViewBinder binder = header ? dateCell : config.bodyBinder;
			View row = convertView;
			if (row == null) {
				row = LayoutInflater.from(parent.getContext()).inflate(header ? R.layout.feed_date_header : config.layoutResId, parent, false);
				binder.bound(row);
			}
			binder.bindItem(row, rows.get(position), position);
			return row;
		}
	};

	/** The download's end: the results searched again, or the error reported. */
	private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			new FeedSearchTask(FeedSearchActivity.this, intent.getBooleanExtra("success", false) ? 0 : 1).run();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_search);
		channel = getIntent().getStringExtra("CHANNEL");
		loadingIndicator = new LoadingIndicator(findViewById(R.id.feed_loading));
		config.bodyCells.add(new BackgroundColorBinder(getColor(R.color.feed_row_background)));
		config.bodyCells.add(new FeedItemBinder(new ImageLoader(this), new ImageOptions(),
				new UserProfileClickListener(), getColor(R.color.feed_comment_text), getColor(R.color.feed_org_text)));
		ListView list = findViewById(R.id.feed_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(config.itemClickListener);
		findViewById(R.id.feed_new_button).setOnClickListener(new NewFeedClickListener(this));
		findViewById(R.id.feed_camera_button).setOnClickListener(new CameraPermissionClickListener(this));
		EditText searchBox = findViewById(R.id.feed_search_box);
		searchBox.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				runSearch(s.toString());
			}
		});
		ContextCompat.registerReceiver(this, downloadReceiver, new IntentFilter(FeedDownloadService.ACTION_DONE),
				ContextCompat.RECEIVER_NOT_EXPORTED);
		loadingIndicator.setShown(true, false);
		new FeedSearchTask(this, 2).run();
	}

	@Override
	protected void onResume() {
		super.onResume();
		runSearch(searchQuery);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	public Conference getCurrentEvent() {
		return getConference();
	}

	public void resetResults() {
		rows.clear();
		headerRows.clear();
		adapter.notifyDataSetChanged();
	}

	/** Shows the event's posts whose text or channel holds [query], ignoring case; a date header above the first post of each date. */
	public void runSearch(String query) {
		searchQuery = query == null ? "" : query.trim();
		Object posts = new StateHolder(new OrmDataStore(getApplicationContext(), 7), new AppUserDao(getApplicationContext()),
				getCurrentEvent().getEventId(), channel).get();
		rows.clear();
		headerRows.clear();
		String date = null;
		for (Object post : new FeedFilter(0).filter((List) posts, searchQuery)) {
			String postDate = DateFormat.getDateInstance().format(new Date(((FeedData) post).getTimeMills()));
			if (!postDate.equals(date)) {
				headerRows.add(rows.size());
				rows.add(post);
				date = postDate;
			}
			rows.add(post);
		}
		adapter.notifyDataSetChanged();
	}

	/** The progress shown while the feed downloads. */
	public static final class LoadingIndicator {
		private final View view;

		LoadingIndicator(View view) {
			this.view = view;
		}

		/** Shows or hides the progress (animate: fade rather than switch). */
		public void setShown(boolean shown, boolean animate) {
			view.setVisibility(shown ? View.VISIBLE : View.GONE);
			if (animate) {
				view.setAlpha(0f);
				view.animate().alpha(1f);
			}
		}
	}
}
