package com.twitter.sdk.android.tweetui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import java.util.List;

/**
 * Network and lead-push status checks.
 */
public final class AppStatus {
    /** The unique work names under which LeadRetrievalAction queues lead uploads. */
    private static final String[] LEAD_SYNC_WORK = {
            "LeadScannedSyncWorker", "LeadRatingSyncWorker", "LeadNotesSyncWorker",
            "LeadProfileSyncWorker", "LeadTagsSyncWorker", "LeadQuestionsSyncWorker"
    };

    private AppStatus() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True while any lead upload is queued, blocked or running. A WorkManager that cannot be
     * queried counts as no push.
     */
    public static boolean isPushingLeads(Context context) {
        try {
            WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
            for (String name : LEAD_SYNC_WORK) {
                List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get();
                for (WorkInfo info : infos) {
                    if (!info.getState().isFinished()) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
}
