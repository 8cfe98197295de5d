package com.velnevio.mydefaultpname.base;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.velnevio.microscopy.R;

import java.util.List;

import feed.ui.RadioSelectionListener;

/**
 * A screen of search results: runSearch shows the results for a query (kept in searchQuery),
 * resetResults clears them; a filter radio group above the results hands its choice to the screen.
 */
public abstract class BaseRecyclerActivity extends BaseActivity {

	public String searchQuery = "";

	/** The filter radio group, once the screen shows one. */
	public RadioGroup filters;

	public abstract void resetResults();

	public abstract void runSearch(String query);

	/**
	 * A row of radio buttons, "All" (tagged "") and one for each of values (tagged with it), whose
	 * choice RadioSelectionListener type hands to this screen; "All" starts checked.
	 */
	public View filterGroup(List<String> values, int type) {
		filters = new RadioGroup(this);
		filters.setOrientation(RadioGroup.HORIZONTAL);
		addFilter("", getString(R.string.filter_all));
		for (String value : values) {
			addFilter(value, value);
		}
		filters.check(filters.getChildAt(0).getId());
		filters.setOnCheckedChangeListener(new RadioSelectionListener(this, type));
		HorizontalScrollView row = new HorizontalScrollView(this);
		row.addView(filters);
		return row;
	}

	private void addFilter(String tag, String text) {
		RadioButton button = new RadioButton(this);
		button.setId(View.generateViewId());
		button.setTag(tag);
		button.setText(text);
		filters.addView(button);
	}
}
