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

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.Dao;
import com.velnevio.microscopy.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.background.BackgroundSyncManager;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import database.DatabaseHelper;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads, in the foreground, the booths of the event named by the intent's event id (the loaded
 * event's config gives server and client) and stores them, replacing rows with the same id. Stops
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
        new Thread(() -> {
            try {
                download(eventId);
            } catch (Exception e) {
                Log.e("BoothDownloader", "Booth download failed", e);
            } finally {
                stopSelf(startId);
            }
        }).start();
        return START_NOT_STICKY;
    }

    void download(String eventId) throws Exception {
        ConfigInfo config = EventScribeApplication.getConfigInfo();
        if (eventId == null || config == null || !eventId.equals(config.getAppEventID())) {
            return;
        }
        String url = String.format("%s/app/booths/boothDocking.asp?EventID=%s&ClientID=%s",
                config.getServerUrl(), eventId, config.getAppClientID());
        Request request = new Request.Builder().url(url).build();
        try (Response response = EventScribeApplication.httpClient.newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return;
            }
            JsonElement json = JsonParser.parseString(body.string());
            if (json.isJsonObject()) {
                json = json.getAsJsonObject().get("data");
            }
            if (json == null || !json.isJsonArray()) {
                return;
            }
            BoothData[] rows = new Gson().fromJson(json, BoothData[].class);
            Dao<BoothData, ?> dao = DatabaseHelper.getInstance(this).getDao(BoothData.class);
            for (BoothData row : rows) {
                row.setAppEventID(eventId);
                row.setAppClientID(config.getAppClientID());
                dao.createOrUpdate(row);
            }
        }
    }

    private Notification buildNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.callbacks_download_channel), NotificationManager.IMPORTANCE_LOW));
        }
        return new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(getString(R.string.s3_download_booths))
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
