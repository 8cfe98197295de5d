package com.velnevio.mydefaultpname.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Base of the search screens. The screen's layout (getLayoutResId) holds a search box
 * (R.id.search_box), a loading view (R.id.loading) and the results view (R.id.search_results).
 * Typing in the box starts a search after a short pause: updateLoadingState runs at once, then
 * performSearch runs off the main thread, and on the main thread setupAdapter gets its results
 * (when not null) and showResults shows them. Only the latest search is delivered.
 */
public abstract class BaseSearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	/** Pause after the last keystroke before the search starts, in ms. */
	static final long TYPING_DELAY_MS = 300;

	/** The text of the current (latest) search; "" before the first one. */
	public String searchText = "";

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final ExecutorService searchExecutor = Executors.newSingleThreadExecutor();
	/** Counts started searches; a search delivers its results only while it is the latest. */
	private int searchGeneration;
	private Runnable pendingSearch;

	/** Hint of the search box. */
	public abstract String getSearchPlaceholder();

	/** The screen's layout. */
	public abstract int getLayoutResId();

	/** Runs the search off the main thread; null when there is nothing to show. */
	public abstract List<?> performSearch(CharSequence text);

	/** Fills the results view from performSearch's results (on the main thread). */
	public abstract void setupAdapter(List<?> results);

	/** Whether pulling down the results (in a SwipeRefreshLayout) runs the search again. */
	public boolean isPullToRefreshEnabled() {
		return true;
	}

	/** Whether the search box is shown and searches as the user types. */
	public boolean isSearchEnabled() {
		return true;
	}

	/** Whether the screen shows its header (the action bar with the title from setUpScreen). */
	public boolean isHeaderEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(getLayoutResId());

		EditText searchBox = findViewById(R.id.search_box);
		if (isSearchEnabled()) {
			searchBox.setHint(getSearchPlaceholder());
			searchBox.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					scheduleSearch(s.toString());
				}
			});
			searchBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
						startSearch(v.getText().toString());
						return true;
					}
					return false;
				}
			});
		} else {
			searchBox.setVisibility(View.GONE);
		}

		View results = getResultsView();
		if (results instanceof AdapterView) {
			((AdapterView<?>) results).setOnItemClickListener(this);
		}
		if (results.getParent() instanceof SwipeRefreshLayout) {
			SwipeRefreshLayout refresh = (SwipeRefreshLayout) results.getParent();
			refresh.setEnabled(isPullToRefreshEnabled());
			refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
				@Override
				public void onRefresh() {
					startSearch(searchText);
				}
			});
		}
		updateLoadingState();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		ActionBar bar = getSupportActionBar();
		if (bar != null && !isHeaderEnabled()) {
			bar.hide();
		}
	}

	@Override
	protected void onDestroy() {
		mainHandler.removeCallbacksAndMessages(null);
		searchExecutor.shutdownNow();
		super.onDestroy();
	}

	/** The view that shows the results. */
	public View getResultsView() {
		return findViewById(R.id.search_results);
	}

	/** Starts a search for text once typing pauses; a newer keystroke replaces it. */
	void scheduleSearch(final String text) {
		if (pendingSearch != null) {
			mainHandler.removeCallbacks(pendingSearch);
		}
		pendingSearch = new Runnable() {
			@Override
			public void run() {
				pendingSearch = null;
				startSearch(text);
			}
		};
		mainHandler.postDelayed(pendingSearch, TYPING_DELAY_MS);
	}

	/** Searches for text now (a null text counts as ""). */
	public void startSearch(String text) {
		searchText = text == null ? "" : text;
		final String query = searchText;
		final int generation = ++searchGeneration;
		updateLoadingState();
		searchExecutor.execute(new Runnable() {
			@Override
			public void run() {
				final List<?> results = performSearch(query);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						if (generation != searchGeneration || isFinishing()) {
							return;
						}
						if (results != null) {
							setupAdapter(results);
						}
						showResults();
						if (getResultsView().getParent() instanceof SwipeRefreshLayout) {
							((SwipeRefreshLayout) getResultsView().getParent()).setRefreshing(false);
						}
					}
				});
			}
		});
	}

	/** Called when a search starts: shows the loading view while there is text to search for. */
	public void updateLoadingState() {
		boolean searching = searchText != null && !searchText.isEmpty();
		findViewById(R.id.loading).setVisibility(searching ? View.VISIBLE : View.GONE);
		getResultsView().setVisibility(searching ? View.GONE : View.VISIBLE);
	}

	/** Called when a search has finished: hides the loading view and shows the results. */
	public void showResults() {
		findViewById(R.id.loading).setVisibility(View.GONE);
		getResultsView().setVisibility(View.VISIBLE);
	}

	/**
	 * Whether the signed-in account is a lead-retrieval user: its lead JSON names the user with an
	 * exhibitor.
	 */
	public boolean hasLeadAccess() {
		AccountDetails account = EventScribeApplication.getAccountDetails();
		if (account == null) {
			return false;
		}
		AccountDetails.LeadJson lead = account.getLeadJsonObject();
		return lead != null && lead.leadInfo != null && lead.leadInfo.exhibitorId > 0;
	}
}
