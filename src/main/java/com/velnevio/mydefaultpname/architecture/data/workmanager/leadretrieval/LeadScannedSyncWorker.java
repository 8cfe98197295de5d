package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import app.velmelor.LeadResponseMapper;
import app.velmelor.LeadWorkerTransformer;
import io.reactivex.rxjava3.core.ObservableSource;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;

import java.util.UUID;

import app.velmelor.VelmeLorMapper;
import io.reactivex.rxjava3.core.Observable;

/**
 * Submits the scanned leads that have no server id yet, under the licence stored for the
 * account. A response with a status and a positive lead id gives the lead its id and marks it
 * synced; a refusal or an error leaves it for the next run.
 */
public class LeadScannedSyncWorker extends VelmeLorWorker {

    public LeadScannedSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> {
            LeadRetrievalLicenseEntity license = (LeadRetrievalLicenseEntity)
                    getLeadRepository().getLicense(getEventId(), getClientId(), getAccountId()).blockingGet();
            return runSteps(pendingLeads(0, true), item -> submit((LeadEntity) item, license.getLicenseId()));
        });
    }

    private Observable<Boolean> submit(LeadEntity lead, int licenseId) {
        int leadAccountId;
        try {
            leadAccountId = Integer.parseInt(lead.getAccountID());
        } catch (NumberFormatException e) {
            return syncResult(false);
        }
        String scanned = lead.getLeadDateScanned() == null ? "" : lead.getLeadDateScanned();
        return getApiRepository().getApi()
                .sendLeadDataToServer(getEventId(), getExhibitorId(), getAccountId(), getUserId(), getDeviceGuid(),
                        Build.MANUFACTURER + " " + Build.MODEL, "put", leadAccountId, licenseId,
                        UUID.randomUUID().toString(), scanned)
                .toObservable()
                .retry(1)
                // The response is checked (a refusal fails), its lead id set on the lead, the lead
                // stored, and the lead counted synced; any failure counts as not synced.
                .concatMap(response -> (ObservableSource<Object>) new LeadResponseMapper(9).apply(response))
                .compose(new LeadWorkerTransformer(lead, 4))
                .concatMap(synced -> getLeadRepository().saveLead((LeadEntity) synced).andThen(Observable.just(synced)))
                .compose(new LeadWorkerTransformer(this, 3))
                .map(result -> (Boolean) result);
    }
}
