package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import android.content.Context;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.di.NetworkModule;
import app.lead.LeadListCallable;
import app.lead.LeadRepository;
import database.DatabaseHelper;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;
import leadapi.LeadApiService;

/**
 * Base of the lead sync workers. The ids of the event and lead account come from the input data
 * that LeadRetrievalAction kind 0 puts on the request; each subclass pushes one kind of unsynced
 * lead data and emits one Boolean per lead. The work succeeds when no lead failed and is retried
 * otherwise.
 */
public abstract class VelmeLorWorker extends Worker {

    /** Which lead data a queued sync pushes; picks the worker class that LeadRetrievalAction enqueues. */
    public enum VelmeLorWorkerType { SCANNED_LEAD, RATING, NOTES, LEAD_EDIT, TAGS, QUESTIONS }

    /** Base URL of the lead retrieval endpoints, used when no injected service is set. */
    public static final String BASE_URL = "https://events.example/";

    /** Lead pushes over the REST service; set by the injector, or built on first use. */
    public LeadApiService apiRepository;
    /** Local lead store; set by the injector, or built on first use. */
    public LeadRepository networkClient;

    private LeadSyncApi syncApi;

    public VelmeLorWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    /** One result for a lead's sync step. */
    public static Observable<Boolean> syncResult(boolean synced) {
        return Observable.just(synced);
    }

    /** Same as {@link #syncResult(boolean)}. */
    public static Observable<Boolean> sync(boolean synced) {
        return syncResult(synced);
    }

    /** The sync of this worker's type: one Boolean per lead pushed. */
    protected abstract Observable<Boolean> buildSync();

    @NonNull
    @Override
    public Result doWork() {
        try {
            List<Boolean> results = buildSync().toList().blockingGet();
            // Any lead not synced asks for a retry (LeadResponseMapper kind 5).
            return (Result) app.velmelor.LeadResponseMapper.Companion.getMAP_LICENSE_CHECK().apply(results);
        } catch (Exception e) {
            return Result.retry();
        }
    }

    public String getEventId() {
        return getInputData().getString("eventId");
    }

    public String getClientId() {
        return getInputData().getString("clientId");
    }

    public String getAccountId() {
        return getInputData().getString("accountId");
    }

    public int getExhibitorId() {
        return getInputData().getInt("exhibitorId", 0);
    }

    /** The staff id of the signed-in exhibitor user. */
    public int getUserId() {
        return getInputData().getInt("staffId", 0);
    }

    public int getStaffId() {
        return getUserId();
    }

    public LeadRepository getLeadRepository() {
        if (networkClient == null) {
            networkClient = new LeadRepository(DatabaseHelper.getInstance(getApplicationContext()));
        }
        return networkClient;
    }

    public LeadApiService getApiRepository() {
        if (apiRepository == null) {
            apiRepository = new LeadApiService(NetworkModule.createRetrofit(BASE_URL).create(ApiService.class));
        }
        return apiRepository;
    }

    /** The lead pushes in the argument order the sync steps use. */
    public LeadSyncApi getApiService() {
        if (syncApi == null) {
            syncApi = new LeadSyncApi(getApiRepository().getApi());
        }
        return syncApi;
    }

    public String getDeviceGuid() {
        return Settings.Secure.getString(EventScribeApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Runs step on each lead, up to three at a time with errors held back until the others end;
     * each step gives the lead's Boolean result stream.
     */
    @SuppressWarnings("unchecked")
    protected Observable<Boolean> runSteps(List<LeadEntity> leads, Function<Object, Object> step) {
        return Observable.fromIterable(leads)
                .flatMap(lead -> (ObservableSource<Boolean>) step.apply(lead), true, 3);
    }

    /**
     * The leads of this event and client that match the LeadListCallable filter (0 no server id,
     * 1 questions, 2 rating, 3 tags, 4 notes, 5 profile not synced). Unless withoutId, only leads
     * that already have a server id are kept, since the pushes name the lead by that id; leads
     * without an account id are left out.
     */
    protected List<LeadEntity> pendingLeads(int filter, boolean withoutId) throws Exception {
        Collection<LeadEntity> leads = new LeadListCallable(getLeadRepository(), getEventId(), getClientId(), filter).call();
        List<LeadEntity> kept = new ArrayList<>();
        for (LeadEntity lead : leads) {
            boolean hasId = lead.getId() != null && !lead.getId().isEmpty();
            if (lead.getAccountID() != null && withoutId != hasId) {
                kept.add(lead);
            }
        }
        return kept;
    }
}
