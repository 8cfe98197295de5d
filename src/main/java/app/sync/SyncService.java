package app.sync;

import android.content.Context;

import androidx.media3.common.f_2;

import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.sync.SyncData;

import database.DatabaseHelper;

/**
 * The queue of changes waiting to be pushed for one event: the SyncData table, whose rows the push
 * task sends and marks synced.
 */
public final class SyncService extends f_2 {

    public final Conference conference;
    public final Dao dao;

    public SyncService(Context context, Conference conference) {
        super(context, 6);
        this.conference = conference;
        // A record is read back with its parameters (an eager collection), so their table must exist too.
        ((DatabaseHelper) this.b).daoFor(com.velnevio.mydefaultpname.sync.SyncParam.class);
        this.dao = ((DatabaseHelper) this.b).daoFor(SyncData.class);
    }

    /** Queues a record for the event: stamps the event and client ids and marks it unsynced. */
    public void saveSyncData(SyncData syncData) {
        syncData.setAppEventID(conference.getEventId());
        syncData.setAppClientID(conference.getClientId());
        syncData.setSynced("0");
        save(syncData);
    }

    /** Rows saved through the queue: a SyncData record is stamped as saveSyncData does. */
    @Override
    public void save(Object row) {
        if (row instanceof SyncData) {
            SyncData syncData = (SyncData) row;
            syncData.setAppEventID(conference.getEventId());
            syncData.setAppClientID(conference.getClientId());
            syncData.setSynced("0");
        }
        super.save(row);
    }

    @Override
    public Dao m() {
        return dao;
    }

    @Override
    public String n() {
        return "id";
    }
}
