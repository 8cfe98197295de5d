package refresh;

import android.content.Context;

import androidx.work.WorkManager;

import app.nav.Navigator;
import com.velnevio.mydefaultpname.conference.Conference;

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

    /** Requests a retrieval after the user's bookmarks changed, so they are sent and read back. */
    public static void onBookmarksChanged(Context context, String eventId) {
        Navigator.scheduleEventInfoWork(context, eventId);
    }
}
