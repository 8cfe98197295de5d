package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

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
                .concatMap(response -> {
                    if (response.getStatus() == 0 || response.getLeadId() <= 0) {
                        return syncResult(false);
                    }
                    LeadEntity synced = (LeadEntity) new VelmeLorMapper<Object>(lead, 4).apply(response);
                    return getLeadRepository().saveLead(synced).andThen(syncResult(true));
                })
                .onErrorResumeNext(error -> syncResult(false));
    }
}
