package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import app.velmelor.LeadWorkerTransformer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.home.SyncStepFunction;

import io.reactivex.rxjava3.core.Observable;

/** Pushes the question answers of the leads stored with that data unsynced (LeadWorkerTransformer kind 2: SyncStepFunction kind 4 per lead). */
public class LeadQuestionsSyncWorker extends VelmeLorWorker {

    public LeadQuestionsSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> Observable.<Object>fromIterable(pendingLeads(1, false))
                .compose(new LeadWorkerTransformer(this, 2)).map(result -> (Boolean) result));
    }
}
