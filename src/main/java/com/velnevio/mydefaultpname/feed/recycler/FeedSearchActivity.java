package com.velnevio.mydefaultpname.feed.recycler;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.feed.FeedData;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.sync.queue.OrmDataStore;

/**
 * Searches the feed posts of the signed-in account's event, newest first: the posts whose text
 * holds the typed query (all posts for an empty query).
 */
public class FeedSearchActivity extends BaseActivity {

	public String searchQuery = "";

	private ArrayAdapter<String> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_search);
		adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
		ListView list = findViewById(R.id.feed_list);
		list.setAdapter(adapter);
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
		runSearch(searchQuery);
	}

	/** Shows the event's posts whose text holds [query], ignoring case. */
	public void runSearch(String query) {
		searchQuery = query == null ? "" : query.trim();
		ParamMap params = new ParamMap();
		params.add("appEventID", EventScribeApplication.getAccount().getAccountEventID());
		params.sortOrder = "CAST(timeMills AS INTEGER) DESC";
		String needle = searchQuery.toLowerCase(Locale.ROOT);
		List<String> texts = new ArrayList<>();
		for (Object row : new OrmDataStore(getApplicationContext(), 7).z(params)) {
			String text = ((FeedData) row).getCommentText();
			if (text != null && text.toLowerCase(Locale.ROOT).contains(needle)) {
				texts.add(text);
			}
		}
		adapter.clear();
		adapter.addAll(texts);
	}
}
