package synctask;

import com.velnevio.mydefaultpname.sync.SyncData;

/**
 * Pushes one queued change (a SyncData record) to the event server at baseUrl; true when the
 * server took it, so the record can leave the queue.
 */
public interface SyncTaskHandler {

    boolean execute(SyncData syncData, String baseUrl);
}
