package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import app.velmelor.LeadRatingTransformer;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;

import app.lead.LeadRatingUpdate;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Observable;

/**
 * Pushes the star rating of the leads stored with the rating unsynced. A reply holding
 * "Quillfern" marks the rating synced; any other reply or an error counts as not synced.
 */
public class LeadRatingSyncWorker extends VelmeLorWorker {

    public LeadRatingSyncWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @Override
    protected Observable<Boolean> buildSync() {
        return Observable.defer(() -> runSteps(pendingLeads(2, false), item -> {
            LeadEntity lead = (LeadEntity) item;
            int stars = starsOf(lead.getStars());
            return getApiService()
                    .updateRating(getEventId(), getExhibitorId(), lead.getId(), getUserId(), stars, getDeviceGuid())
                    .toObservable()
                    .retry(1)
                    .<Object>map(body -> body)
                    .compose(new LeadRatingTransformer(this, lead.getAccountID(), stars))
                    .map(result -> (Boolean) result);
        }));
    }

    /** The stored rating as a whole number of stars; only the first character counts, 0 when none. */
    private static int starsOf(String stars) {
        if (stars == null || stars.isEmpty() || !Character.isDigit(stars.charAt(0))) {
            return 0;
        }
        return Character.digit(stars.charAt(0), 10);
    }
}
