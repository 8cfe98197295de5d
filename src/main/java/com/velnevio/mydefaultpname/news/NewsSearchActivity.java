package com.velnevio.mydefaultpname.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.ArrayList;
import java.util.List;

import app.sync.queue.OrmDataStore;

/**
 * The news items of the signed-in account's event, newest first, by date; a tap opens the news
 * reader at that item.
 */
public class NewsSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		final List<NewsData> items = loadNews(getApplicationContext());
		List<String> dates = new ArrayList<>();
		for (NewsData item : items) {
			dates.add(item.getDate());
		}
		ListView list = findViewById(R.id.news_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dates));
		list.setOnItemClickListener((parent, view, position, id) -> startActivity(
				new Intent(this, NewsTraverseActivity.class)
						.putExtra(NewsTraverseActivity.EXTRA_INDEX, position)
						.putExtra(NewsTraverseActivity.EXTRA_IMAGE_URL, items.get(position).getImageUrl())));
	}

	/** The news items of the signed-in account's event, newest first: the same rows the home's news badge counts. */
	@SuppressWarnings("unchecked")
	public static List<NewsData> loadNews(Context context) {
		ParamMap params = new ParamMap();
		params.add("appEventID", EventScribeApplication.getAccount().getAccountEventID());
		params.sortOrder = "CAST(uts AS INTEGER) DESC";
		return (List<NewsData>) new OrmDataStore(context, 16).z(params);
	}
}
