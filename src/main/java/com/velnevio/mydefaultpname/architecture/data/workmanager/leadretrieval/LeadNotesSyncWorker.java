package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.home.SyncStepFunction;

import io.reactivex.rxjava3.core.Observable;

/** Pushes the notes of the leads stored with that data unsynced (SyncStepFunction kind 2). */
public class LeadNotesSyncWorker extends VelmeLorWorker {

    public LeadNotesSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> runSteps(pendingLeads(4, false), new SyncStepFunction(this, 2)));
    }
}
