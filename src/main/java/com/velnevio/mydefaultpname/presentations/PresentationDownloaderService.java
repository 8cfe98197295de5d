package com.velnevio.mydefaultpname.presentations;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.ServiceCompat;

import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.background.BackgroundSyncManager;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigDataHelper;

import app.support.AppUtils;

/**
 * Downloads, in the foreground, the presentations (download kind 1) of the event named by the
 * intent's event id, through the download option the intent's kind names. Stops itself when done.
 */
public class PresentationDownloaderService extends Service {

    static final String CHANNEL_ID = "presentationDownloads";
    static final int NOTIFICATION_ID = 4102;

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
                Log.e("PresentationDownloader", "Presentation download failed", e);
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
        return BoothDownloaderService.downloadNotification(this, CHANNEL_ID, R.string.callbacks_download_presentations);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
