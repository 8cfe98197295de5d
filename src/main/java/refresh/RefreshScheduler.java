package refresh;

import android.content.Context;
import android.util.Log;

import androidx.work.WorkManager;

import app.nav.Navigator;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import database.DatabaseHelper;

/** Schedules the background retrieval of an event's data (Navigator's event-info work). */
public final class RefreshScheduler {
    private static final String WORK_NAME = "RetrieveEventInfoWorkService";

    private RefreshScheduler() {
    }

    /** Cancels the queued retrieval, so the next request starts a fresh one. */
    public static void reset(Context context, String eventId) {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME);
    }

    /** Requests a retrieval of the conference's data. */
    public static void refresh(Context context, Conference conference) {
        Navigator.scheduleEventInfoWork(context, conference.getEventId());
    }

    /**
     * Requests a retrieval after the user's bookmarks changed: the event's queued changes are
     * pushed first, so they are sent and read back.
     */
    public static void onBookmarksChanged(Context context, String eventId) {
        pushQueued(context, eventId);
        Navigator.scheduleEventInfoWork(context, eventId);
    }

    /** Starts the push (Navigator.startSync) of each of the event's queued changes not yet synced. */
    public static void pushQueued(Context context, String eventId) {
        // Records are read with their parameters (an eager collection), whose table must exist.
        DatabaseHelper.getInstance(context).daoFor(SyncParam.class);
        Map<String, Object> queued = new HashMap<>();
        queued.put("appEventID", eventId);
        queued.put("synced", "0");
        try {
            for (SyncData row : DatabaseHelper.getInstance(context).daoFor(SyncData.class).queryForFieldValuesArgs(queued)) {
                Navigator.startSync(context, row, null, null);
            }
        } catch (SQLException e) {
            Log.w("RefreshScheduler", "Sync queue not readable", e);
        }
    }
}
