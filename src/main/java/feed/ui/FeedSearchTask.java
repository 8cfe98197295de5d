/*
 * Runs a follow-up step for a FeedSearchActivity when invoked, choosing the step by the type fixed
 * at construction.
 */
package feed.ui;

import android.content.Context;
import android.content.Intent;

import alerts.AlertHelper;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.feed.FeedDownloadService;
import com.velnevio.mydefaultpname.feed.recycler.FeedSearchActivity;

import compat.ServiceStarter;

/**
 * Runs one of several follow-up actions for {@link FeedSearchActivity},
 * chosen by {@code type}: refreshing the results, reporting a download
 * error, or starting the feed download.
 */
public final class FeedSearchTask implements Runnable {
    
    public final int type;

    public final FeedSearchActivity activity;

    public FeedSearchTask(final FeedSearchActivity activity,
                          final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void run() {
        final FeedSearchActivity activity = this.activity;
        // Type 0 reruns the search with the activity's current query, and type 1 shows the
        // downloading-error string; both then call setShown(false, false) on the loading
        // indicator. Any other value, such as 2 or -1, starts FeedDownloadService in the
        // foreground for the current event, channel and selected filter, and leaves the indicator
        // untouched.
        switch (this.type) {
            case 0:
                activity.runSearch(activity.searchQuery);
                activity.loadingIndicator.setShown(false, false);
                break;
            case 1:
                String message =
                        activity.getString(R.string.downloading_error);
                AlertHelper.showMessage(activity, message);
                activity.loadingIndicator.setShown(false, false);
                break;
            default:
                Context context = activity.getApplicationContext();
                String eventId = activity.getCurrentEvent().getEventId();
                String channel = activity.channel;
                String filter = activity.selectedFeedFilter;
                Intent intent =
                        FeedDownloadService.createIntent(
                                context, eventId, channel, filter);
                ServiceStarter.startForegroundService(activity, intent);
                break;
        }
    }
}
