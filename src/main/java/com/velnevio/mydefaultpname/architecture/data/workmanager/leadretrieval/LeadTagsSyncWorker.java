/*
 * Each pending lead becomes one tags request. The request is retried once on error, and the
 * transformer's reply decides that lead's Boolean. VelmeLorWorker collects the Booleans and turns
 * them into the work result.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import app.velmelor.LeadAccountSyncTransformer;
import io.reactivex.rxjava3.core.Observable;

/**
 * Pushes the action tags of the leads stored with tags unsynced; LeadAccountSyncTransformer
 * checks the reply and marks the tags synced.
 */
public class LeadTagsSyncWorker extends VelmeLorWorker {

    public LeadTagsSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        // Filter 3 picks leads whose tags are unsynced. Only leads with a server id are kept,
        // because the request names the lead by that id.
        return Observable.defer(() -> runSteps(pendingLeads(3, false), item -> {
            LeadEntity lead = (LeadEntity) item;
            // Null tags are sent as an empty string. The transformer gets the same value, so what
            // it records matches what was sent.
            String tags = lead.getTags() == null ? "" : lead.getTags();
            return getApiService()
                    .updateTags(getEventId(), getExhibitorId(), lead.getId(), getUserId(), tags, getDeviceGuid())
                    .map(body -> (Object) body)
                    .toObservable()
                    .retry(1)
                    .compose(new LeadAccountSyncTransformer(this, lead.getAccountID(), tags, 2))
                    .map(result -> (Boolean) result);
        }));
    }
}
