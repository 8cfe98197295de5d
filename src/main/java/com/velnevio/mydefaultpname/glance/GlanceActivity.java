/*
 * Lists the loaded event's presentations from the ORMLite database, ordered by date and then start
 * time, one text line each, in a plain list. With no event, or when the query throws SQLException,
 * the list stays empty and the error is logged.
 */
package com.velnevio.mydefaultpname.glance;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * The loaded event's programme at a glance: each presentation's date, time and title, in
 * time order.
 */
public class GlanceActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.glance);
		List<String> lines = new ArrayList<>();
		if (getEventInfo() != null) {
			try {
				QueryBuilder<PresentationData, ?> query = DatabaseHelper.getInstance(this)
						.daoFor(PresentationData.class).queryBuilder();
				query.where().eq("appEventID", getEventInfo().getEventId());
				// The sort is ascending. Presentations on the same date are ordered by their start
				// time.
				query.orderBy("presentationDate", true).orderBy("presentationTimeStart", true);
				for (PresentationData p : query.query()) {
					// Two spaces separate the time from the title.
					lines.add(p.getDate() + " " + p.getTimeDisplay() + "  " + p.getTitle());
				}
			} catch (SQLException e) {
				android.util.Log.w("GlanceActivity", "Presentations not read", e);
			}
		}
		ListView list = findViewById(R.id.glance_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
	}
}
