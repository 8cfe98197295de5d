package com.velnevio.mydefaultpname.booths;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.background.BackgroundSyncManager;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDataHelper;

import app.support.AppUtils;

/**
 * Downloads, in the foreground, the exhibitors and their booths (download kind 5) of the event
 * named by the intent's event id, through the download option the intent's kind names. Stops
 * itself when done.
 */
public class BoothDownloaderService extends Service {

    static final String CHANNEL_ID = "boothDownloads";
    static final int NOTIFICATION_ID = 4105;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        ServiceCompat.startForeground(this, NOTIFICATION_ID, buildNotification(),
                Build.VERSION.SDK_INT >= 29 ? ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC : 0);
        final String eventId = intent == null ? null : intent.getStringExtra(BackgroundSyncManager.EXTRA_EVENT_ID);
        final int kind = intent == null ? -1 : intent.getIntExtra(BackgroundSyncManager.EXTRA_DOWNLOAD_KIND, -1);
        new Thread(() -> {
            try {
                download(eventId, kind);
            } catch (Exception e) {
                Log.e("BoothDownloader", "Booth download failed", e);
            } finally {
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    /**
     * Runs the event's download option kind (AppUtils.createDownloadOption: 1 presentations, 5
     * exhibitors), which fetches the endpoints the event content sync names and stores the rows.
     */
    boolean download(String eventId, int kind) {
        Conference conference = eventId == null ? null : Conference.getConference(eventId);
        if (conference == null) {
            return false;
        }
        return ConfigDataHelper.download(AppUtils.createDownloadOption(kind, conference), kind);
    }

    private Notification buildNotification() {
        return downloadNotification(this, CHANNEL_ID, R.string.s3_download_booths);
    }

    /** The low-importance foreground notification of a download service, titled {@code title}, on its own channel {@code channelId}. */
    public static Notification downloadNotification(Service service, String channelId, int title) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = service.getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(channelId,
                    service.getString(R.string.callbacks_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(service, channelId)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(service.getString(title))
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
