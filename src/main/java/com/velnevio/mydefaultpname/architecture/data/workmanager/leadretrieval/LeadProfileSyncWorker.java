package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import app.velmelor.LeadWorkerTransformer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.home.SyncStepFunction;

import io.reactivex.rxjava3.core.Observable;

/** Pushes the edited profile of the leads stored with that data unsynced (LeadWorkerTransformer kind 1: SyncStepFunction kind 3 per lead). */
public class LeadProfileSyncWorker extends VelmeLorWorker {

    public LeadProfileSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> Observable.<Object>fromIterable(pendingLeads(5, false))
                .compose(new LeadWorkerTransformer(this, 1)).map(result -> (Boolean) result));
    }
}
