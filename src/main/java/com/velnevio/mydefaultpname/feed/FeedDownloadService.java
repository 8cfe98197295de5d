/*
 * Runs one feed download per start request while the app shows a foreground notification.
 * onStartCommand enters the foreground, then runs download on a new thread. download looks up the
 * Conference by event id and runs one FeedRequest; the result of its canContinue becomes the
 * success flag. Whatever happens, the thread broadcasts ACTION_DONE within this package and then
 * stops the service for that start id.
 */
package com.velnevio.mydefaultpname.feed;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ServiceCompat;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.conference.Conference;

/**
 * Downloads, in the foreground, the feed posts of the intent's event and channel (FeedRequest),
 * then tells the feed screen whether it succeeded (broadcast ACTION_DONE, extra "success").
 * Stops itself when done.
 */
public class FeedDownloadService extends Service {

    public static final String ACTION_DONE = "com.velnevio.microscopy.FEED_DOWNLOADED";
    static final String CHANNEL_ID = "feedDownloads";
    static final int NOTIFICATION_ID = 4107;

    /** The download of eventId's feed for channel (null: "General"), with the screen's filter. */
    public static Intent createIntent(Context context, String eventId, String channel, String filter) {
        return new Intent(context, FeedDownloadService.class)
                .putExtra("eventId", eventId)
                .putExtra("channel", channel)
                .putExtra("filter", filter);
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, final int startId) {
        // The foreground state comes before the work starts. From API 29 the data-sync type is
        // declared; older releases take 0.
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(),
                Build.VERSION.SDK_INT >= 29 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0);
        new Thread(() -> {
            // If download throws, this stays false, so the broadcast reports a failure.
            boolean success = false;
            try {
                success = download(intent.getStringExtra("eventId"), intent.getStringExtra("channel"));
            } catch (Exception e) {
                Log.e("FeedDownload", "Feed download failed", e);
            } finally {
                // Sent in finally, so the screen hears of every end, including an error.
                // setPackage keeps the broadcast inside this app.
                sendBroadcast(new Intent(ACTION_DONE).setPackage(getPackageName()).putExtra("success", success));
                // stopSelf(startId) ends the service only if no later start has arrived. For
                // example, with starts 1 and 2, stopSelf(1) leaves the service running for start
                // 2.
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    boolean download(String eventId, String channel) {
        Conference conference = eventId == null ? null : Conference.getConference(eventId);
        if (conference == null) {
            return false;
        }
        // A null or empty channel becomes "General"; "Posters" stays "Posters".
        String feedType = channel == null || channel.isEmpty() ? "General" : channel;
        // A null since asks for all items, and append false does not keep the stored items.
        return new FeedRequest(conference, feedType, null, false).canContinue();
    }

    private Notification buildNotification() {
        return BoothDownloaderService.downloadNotification(this, CHANNEL_ID, R.string.feed_downloading);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
