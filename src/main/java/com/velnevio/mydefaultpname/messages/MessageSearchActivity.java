/*
 * Builds one title per row, in row order, so a list position is also the index of its row in rows;
 * a tap passes that row on to the details screen.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.ParamMap;

import java.util.ArrayList;
import java.util.List;

import app.sync.queue.OrmDataStore;

/**
 * The loaded event's messages, newest first, by title. A row opens the message.
 */
public class MessageSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_search);
		List<String> titles = new ArrayList<>();
		// With no event loaded there are no messages to list.
		final List rows;
		if (getEventInfo() != null) {
			ParamMap params = new ParamMap();
			params.add("appEventID", getEventInfo().getEventId());
			// The time stamp is stored as text, so the cast makes the order numeric: "1000" comes
			// before "999", where text order would put "999" first.
			params.sortOrder = "CAST(sentUnixTimeStamp AS INTEGER) DESC";
			rows = new OrmDataStore(getApplicationContext(), 0).z(params);
		} else {
			rows = new ArrayList();
		}
		// Each row is cast to MessageData; titles follow rows one to one.
		for (Object row : rows) {
			titles.add(((MessageData) row).getTitle());
		}
		ListView list = findViewById(R.id.message_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, titles));
		// The tapped row itself is passed as the serializable extra "message".
		list.setOnItemClickListener((parent, view, position, id) -> startActivity(
				new Intent(this, MessageDetailsActivity.class).putExtra("message", (MessageData) rows.get(position))));
	}
}
