/*
 * Queues a booth's bookmark state for upload. A SyncData record typed "BoothSyncable" is saved
 * through the SyncService, then six SyncParam entries tied to that record are stored in the
 * OrmDataStore. They carry the account ID and key, the event ID, the booth ID, the bookmarked
 * value as isScheduled, and a timestamp.
 */
package app.booth.ui;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;

import app.sync.queue.OrmDataStore;

import app.sync.SyncService;

import java.util.ArrayList;

public final class BoothSyncer {
    public final AccountDetails account;
    public final SyncService syncService;
    public final OrmDataStore paramQueue;

    public BoothSyncer(SyncService syncService, OrmDataStore paramQueue, AccountDetails account) {
        this.syncService = syncService;
        this.paramQueue = paramQueue;
        this.account = account;
    }

    public void sync(BoothData data) {
        SyncData syncData = new SyncData();
        syncData.setDataId(data.getBoothID());
        syncData.setDataType("BoothSyncable");

        // Five is only the starting capacity: six params are added and the list grows.
        ArrayList params = new ArrayList(5);
        AccountDetails details = this.account;
        params.add(new SyncParam(syncData, "accountID", details.getAccountID()));
        params.add(new SyncParam(syncData, "accountKey", details.getAccountKey()));
        params.add(new SyncParam(syncData, "eventId", details.getAccountEventID()));
        params.add(new SyncParam(syncData, "boothId", data.getBoothID()));
        params.add(new SyncParam(syncData, "isScheduled", data.getBookmarked()));
        // This is Unix time in whole seconds as a string, so 1234567 ms becomes "1234".
        params.add(new SyncParam(syncData, "date", "" + System.currentTimeMillis() / 1000L));
        // The record is saved before the params that reference it.
        this.syncService.saveSyncData(syncData);
        for (int i = 0; i < params.size(); i++) {
            SyncParam param = (SyncParam) params.get(i);
            this.paramQueue.save(param);
        }
    }
}
