package tasks;

import com.velnevio.mydefaultpname.janus.apps.JanusAppData;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import app.sync.queue.OrmDataStore;

/** Runs as one batch: stores every parsed app entry, replacing the stored one of the same event. */
public final class StoreAppsTask implements Callable<Object> {
    public final OrmDataStore store;
    public final ArrayList<?> apps;

    public StoreAppsTask(OrmDataStore store, ArrayList<?> apps) {
        this.store = store;
        this.apps = apps;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Object call() throws Exception {
        Dao<JanusAppData, Object> dao = (Dao<JanusAppData, Object>) store.dao;
        for (Object app : apps) {
            dao.createOrUpdate((JanusAppData) app);
        }
        return null;
    }
}
