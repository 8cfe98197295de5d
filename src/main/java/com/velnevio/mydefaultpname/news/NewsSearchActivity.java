package com.velnevio.mydefaultpname.news;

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
 * The news items of the signed-in account's event, newest first, by date.
 */
public class NewsSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_search);
		// The same rows the home's news badge counts.
		ParamMap params = new ParamMap();
		params.add("appEventID", EventScribeApplication.getAccount().getAccountEventID());
		params.sortOrder = "CAST(uts AS INTEGER) DESC";
		List<String> dates = new ArrayList<>();
		for (Object row : new OrmDataStore(getApplicationContext(), 16).z(params)) {
			dates.add(((NewsData) row).getDate());
		}
		ListView list = findViewById(R.id.news_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, dates));
	}
}
