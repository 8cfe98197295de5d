package com.velnevio.mydefaultpname.booths;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.Conference;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import app.booth.ui.BoothAdapter;
import app.booth.ui.BoothRepository;
import app.booth.ui.BoothSectionIndex;
import app.booth.ui.TabHighlightTask;
import database.DatabaseHelper;
import text.StringUtils;

/**
 * The booth search: the loaded event's booths of one kind (extra "searchOption": 1 all companies,
 * otherwise the sponsors; a "keyword" extra instead keeps the booths with that keyword), in three
 * footer tabs: by name, by booth number (both in sections) and the bookmarked ones. A row tap
 * opens the booth.
 */
public class BoothSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	public TextView firstTab;
	public TextView secondTab;
	public TextView thirdTab;
	public ListView list;
	public BoothRepository repository;
	public int currentTab;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.booth_search);
		repository = new BoothRepository(this);
		list = findViewById(R.id.booth_list);
		list.setOnItemClickListener(this);
		firstTab = findViewById(R.id.booth_tab_first);
		secondTab = findViewById(R.id.booth_tab_second);
		thirdTab = findViewById(R.id.booth_tab_third);
		firstTab.setOnClickListener(v -> showTab(0));
		secondTab.setOnClickListener(v -> showTab(1));
		thirdTab.setOnClickListener(v -> showTab(2));
	}

	@Override
	protected void onResume() {
		super.onResume();
		showTab(currentTab);
	}

	/** The rows' layout in the bookmarked tab. */
	protected int rowLayout() {
		return R.layout.booth_list_row;
	}

	/** Shows the tab's rows (read again, so that changed bookmarks show) and highlights the tab. */
	public void showTab(int tab) {
		currentTab = tab;
		Conference conference = getEventInfo();
		boolean numbers = conference.getConfig().showExBooths();
		Adapter adapter;
		if (tab == 2) {
			List<BoothData> bookmarked = new ArrayList<>();
			for (BoothData booth : booths("nameSort")) {
				if (StringUtils.isTrue(booth.getBookmarked())) {
					bookmarked.add(booth);
				}
			}
			adapter = new BoothAdapter(this, rowLayout(), bookmarked, repository, 1, true, imageLoader, numbers,
					conference.getConfig().hideExLogos(), conference);
		} else {
			adapter = new BoothSectionIndex(this, booths(tab == 0 ? "nameSort" : "companyBoothNumber"), repository,
					tab == 0 ? 2 : 1, imageLoader, true, numbers, conference, tab == 0 ? 1 : 2);
		}
		list.setAdapter((android.widget.ListAdapter) adapter);
		list.post(new TabHighlightTask(this, tab));
	}

	/** Takes the highlight off the three tabs. */
	public static void clearTabSelection(BoothSearchActivity activity) {
		for (TextView tab : new TextView[] {activity.firstTab, activity.secondTab, activity.thirdTab}) {
			tab.setBackgroundResource(0);
			tab.setTextColor(activity.getResources().getColor(R.color.exhibitor_content));
		}
	}

	/** The booths that the extras select, in the order of the given column. */
	public List<BoothData> booths(String orderBy) {
		try {
			QueryBuilder<BoothData, ?> query = DatabaseHelper.getInstance(this).daoFor(BoothData.class).queryBuilder();
			Where<BoothData, ?> where = query.where().eq("appEventID", getEventInfo().getEventId());
			String keyword = getIntent().getStringExtra("keyword");
			if (keyword != null) {
				where.and().like("companyKeywords", new SelectArg("%" + keyword + "%"));
			} else if (getIntent().getIntExtra("searchOption", 0) != 1) {
				where.and().isNotNull("sponsorLevelLabel").and().ne("sponsorLevelLabel", "");
			}
			query.orderBy(orderBy, true);
			return query.query();
		} catch (SQLException e) {
			android.util.Log.w("BoothSearch", "Booths not read", e);
			return new ArrayList<>();
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object item = parent.getItemAtPosition(position);
		if (item instanceof BoothData) {
			startActivity(new Intent(this, BoothDisplayActivity.class)
					.putExtra(BoothDisplayActivity.EXTRA_BOOTH_ID, ((BoothData) item).getBoothID()));
		}
	}
}
