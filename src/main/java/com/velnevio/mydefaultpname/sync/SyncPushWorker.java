package com.velnevio.mydefaultpname.sync;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.sync.queue.PushSyncTask;
import database.DatabaseHelper;

/**
 * Pushes a queued change (the SyncData rows with the input "dataType" and "dataId" that are not
 * yet synced) to its event's server with the push task of the record's kind, and marks each
 * pushed row synced. When a push fails (no answer, a refusal) the row stays queued and the work
 * is retried later.
 */
public final class SyncPushWorker extends Worker {

    /** The push task kind (see PushSyncTask) of each record type the app queues. */
    static final Map<String, Integer> KINDS = new HashMap<>();

    static {
        // PosterData.getSyncPostData: the poster bookmark push.
        KINDS.put("PosterData", 4);
        // BoothSyncer and the visited syncer: the booth bookmark (isScheduled) or visit (isVisited)
        // push, from the record's SyncParam rows.
        KINDS.put("BoothSyncable", 8);
        // SendMessageActivity: a message to one attendee.
        KINDS.put("MessageData", 0);
        // MeetingData.createSyncable: the meeting schedule push.
        KINDS.put("MeetingData", 20);
        // PhotoSearchActivity: a taken photo with its caption.
        KINDS.put("PhotoData", 16);
        // ExhibitorNoteTakingActivity: a booth note with its audio note.
        KINDS.put("ExhibitorNotesData", 11);
        // QuestionDisplayActivity: the answer to one survey question.
        KINDS.put("QuestionResponseData", 12);
    }

    public SyncPushWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String dataType = getInputData().getString("dataType");
        String dataId = getInputData().getString("dataId");
        Integer kind = KINDS.get(dataType);
        if (kind == null) {
            Log.w("SyncPushWorker", "No push for " + dataType + "; it stays queued");
            return Result.failure();
        }
        boolean allPushed = true;
        try {
            DatabaseHelper helper = DatabaseHelper.getInstance(getApplicationContext());
            // Records are read with their parameters (an eager collection), whose table must exist.
            helper.getDao(SyncParam.class);
            Dao<SyncData, Integer> dao = helper.getDao(SyncData.class);
            Map<String, Object> match = new HashMap<>();
            match.put("dataType", dataType);
            match.put("dataId", dataId);
            List<SyncData> rows = dao.queryForFieldValuesArgs(match);
            for (SyncData row : rows) {
                if ("1".equals(row.getSynced())) {
                    continue;
                }
                String baseUrl = baseUrl(Conference.getConference(row.getAppEventID()));
                boolean pushed;
                try {
                    pushed = baseUrl != null && new PushSyncTask(kind).execute(row, baseUrl);
                } catch (Exception e) {
                    Log.w("SyncPushWorker", "Push of " + dataType + " " + dataId + " failed", e);
                    pushed = false;
                }
                if (pushed) {
                    row.setSynced("1");
                    dao.update(row);
                } else {
                    allPushed = false;
                }
            }
        } catch (SQLException e) {
            Log.w("SyncPushWorker", "Sync queue not readable", e);
            return Result.retry();
        }
        return allPushed ? Result.success() : Result.retry();
    }

    /** The event's server: from its configuration, or its app entry when the config has none. */
    static String baseUrl(Conference conference) {
        if (conference == null) {
            return null;
        }
        if (conference.getConfig() != null && conference.getConfig().getServerUrl() != null) {
            return conference.getConfig().getServerUrl();
        }
        return conference.getApp() != null ? conference.getApp().getServerUrl() : null;
    }
}
