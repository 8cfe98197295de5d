package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import app.velmelor.LeadWorkerTransformer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.home.SyncStepFunction;

import io.reactivex.rxjava3.core.Observable;

/** Pushes the notes of the leads stored with that data unsynced (LeadWorkerTransformer kind 0: SyncStepFunction kind 2 per lead). */
public class LeadNotesSyncWorker extends VelmeLorWorker {

    public LeadNotesSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> Observable.<Object>fromIterable(pendingLeads(4, false))
                .compose(new LeadWorkerTransformer(this, 0)).map(result -> (Boolean) result));
    }
}
