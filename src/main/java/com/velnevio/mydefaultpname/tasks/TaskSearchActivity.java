package com.velnevio.mydefaultpname.tasks;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.base.BaseScreen;
import com.velnevio.mydefaultpname.qrcodes.ScanResultEvent;
import com.velnevio.mydefaultpname.presentations.ParamMap;
import com.velnevio.mydefaultpname.tasks.players.PlayerData;

import java.util.ArrayList;
import java.util.List;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.adapters.TaggedDelegate;
import app.dispatch4.RunnableTask;
import app.sync.queue.OrmDataStore;
import taskscreens.TaskScreen;
import app.tasks.search.TaskSearchRunnable;

/**
 * The loaded event's tasks with their points; a tap on a task opens the scanner for its code,
 * which completes the task. With extra "leaderboardOption" 3, the task leaderboard: the players'
 * points, highest first.
 */
public class TaskSearchActivity extends BaseScreen {

	/** The value of extra "leaderboardOption" that shows the leaderboard. */
	public static final int LEADERBOARD = 3;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.task_search);
		List<String> lines = new ArrayList<>();
		final List<TaskData> tasks = new ArrayList<>();
		if (getEventInfo() != null) {
			ParamMap params = new ParamMap();
			params.add("appEventID", getEventInfo().getEventId());
			if (getIntent().getIntExtra("leaderboardOption", 0) == LEADERBOARD) {
				params.sortOrder = "CAST(points AS INTEGER) DESC, CAST(uts AS INTEGER)";
				int rank = 1;
				for (Object row : new OrmDataStore(getApplicationContext(), 29).z(params)) {
					lines.add(rank++ + ". " + ((PlayerData) row).getPoints());
				}
			} else {
				params.sortOrder = "CAST(\"order\" AS REAL), title";
				for (Object row : new OrmDataStore(getApplicationContext(), 27).z(params)) {
					TaskData task = (TaskData) row;
					tasks.add(task);
					lines.add(task.getTitle() + " (" + task.getPoints() + ")");
				}
			}
		}
		ListView list = findViewById(R.id.task_list);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
		state = getIntent().getIntExtra("leaderboardOption", 0);
		list.setOnItemClickListener((parent, view, position, id) -> {
			if (position < tasks.size()) {
				pendingTask = tasks.get(position);
				runWithPermissions(new String[] {android.Manifest.permission.CAMERA},
						new TaggedDelegate(view, 1, new TaskScreen(this, appUser()), false));
			}
		});
		swipeRefreshLayout = findViewById(R.id.task_refresh);
		swipeRefreshLayout.setOnRefreshListener(() -> list.post(new TaskSearchRunnable(this, 1)));
	}

	/** The scan's result comes while the scanner covers this screen, so the screen keeps hearing the bus until it closes. */
	@Override
	protected void onStop() {
		super.onStop();
		dr.e_2.c().register(this);
	}

	@Override
	protected void onDestroy() {
		dr.e_2.c().unregister(this);
		super.onDestroy();
	}

	@Override
	public void refresh() {
		recreate();
	}

	/** A scanned task code: checked against the pending task, which it completes on a match. */
	@Subscribe(threadMode = ThreadMode.MAIN)
	@Override
	public void onEvent(ScanResultEvent data) {
		if (pendingTask != null) {
			new RunnableTask(4, this, data).run();
		}
	}

	/** The signed-in person's app user, as the scanner scans for them. */
	private AppUser appUser() {
		String accountId = EventScribeApplication.getAccount().getAccountID();
		ParamMap params = new ParamMap();
		params.put("accountID", accountId);
		Object user = new AppUserDao(getApplicationContext()).k(params);
		if (user instanceof AppUser) {
			return (AppUser) user;
		}
		AppUser self = new AppUser();
		self.setAccountID(accountId);
		return self;
	}

	/** The pull-to-refresh around the list. */
	public SwipeRefreshLayout swipeRefreshLayout;

	/** What the screen shows: LEADERBOARD or 0 (the tasks). */
	public int state;

	/** The query last searched for; null shows every line. */
	public String lastSearch;

	/** Shows only the lines with a word starting with query (every line for null or ""). */
	public void runSearch(String query) {
		lastSearch = query;
		ListView list = findViewById(R.id.task_list);
		((ArrayAdapter<?>) list.getAdapter()).getFilter().filter(query);
	}

	/** The task whose code the next scan is checked against; each scan uses it up. */
	public static TaskData pendingTask;

	private OrmDataStore taskStore;

	/** The tasks' table store, opened on first use. */
	public OrmDataStore getTaskStore() {
		if (taskStore == null) {
			taskStore = new OrmDataStore(getApplicationContext(), 27);
		}
		return taskStore;
	}

	/** The event's task screen texts, by number. */
	public labels.LabelHelper getLabels() {
		return new labels.LabelHelper(getConfig() == null ? null : getConfig().getTasksText());
	}
}
