package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.home.SyncStepFunction;

import io.reactivex.rxjava3.core.Observable;

/** Pushes the edited profile of the leads stored with that data unsynced (SyncStepFunction kind 3). */
public class LeadProfileSyncWorker extends VelmeLorWorker {

    public LeadProfileSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> runSteps(pendingLeads(5, false), new SyncStepFunction(this, 3)));
    }
}
