package com.velnevio.mydefaultpname.booths.sponsors;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.booths.BoothData;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import database.DatabaseHelper;

/**
 * The loaded event's sponsors: the booths with a sponsor level, as "level: company", by level
 * and name.
 */
public class BoothSponsorSearchActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booth_sponsor_search);
		List<String> lines = new ArrayList<>();
		if (getEventInfo() != null) {
			try {
				QueryBuilder<BoothData, ?> query = DatabaseHelper.getInstance(this)
						.daoFor(BoothData.class).queryBuilder();
				query.where().eq("appEventID", getEventInfo().getEventId())
						.and().isNotNull("sponsorLevelLabel")
						.and().ne("sponsorLevelLabel", "");
				query.orderBy("sponsorLevelLabel", true).orderBy("nameSort", true);
				for (BoothData booth : query.query()) {
					lines.add(booth.getSponsorLevelLabel() + ": " + booth.getCompanyDisplayName(true));
				}
			} catch (SQLException e) {
				android.util.Log.w("BoothSponsorSearch", "Sponsors not read", e);
			}
		}
		ListView list = findViewById(R.id.sponsor_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
	}
}
