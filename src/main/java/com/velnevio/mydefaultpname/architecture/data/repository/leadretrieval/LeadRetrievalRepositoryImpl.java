package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity;
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadSubmittedResponse;
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException;
import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;
import com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval.VelmeLorWorker;
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead;
import com.velnevio.mydefaultpname.config.ConfigInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.lead.LeadRepository;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.velnevio.mydefaultpname.appusers.AppUser;
import app.sort.LeadSection;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import leadapi.LeadApiService;
import leaddata.LeadLicenseRequest;
import model.LicenseCount;

/**
 * The lead retrieval repository: the local lead store ({@link LeadRepository}), the REST service
 * and the ids of the current event, client and account. Sorting, filtering and the list
 * section titles of the lead list live here too.
 */
public class LeadRetrievalRepositoryImpl implements LeadRetrievalRepository {

    private final LeadRepository leadRepository;
    private final LeadRemoteDataSource remoteDataSource;
    private final LeadApiService leadApiService;

    public LeadRetrievalRepositoryImpl(LeadRepository leadRepository, ApiService apiService) {
        this.leadRepository = leadRepository;
        this.remoteDataSource = new LeadRemoteDataSource(apiService);
        this.leadApiService = new LeadApiService(apiService);
    }

    /**
     * The repository as the lead settings module builds it: the local lead store, the lead REST
     * service and the other stores the lead screens read through it.
     */
    public LeadRetrievalRepositoryImpl(LeadRepository leadRepository, LeadApiService leadApiService,
                                       prefs.SharedPreferenceDataSource sharedPreferenceDataSource,
                                       app.posters.AppCallbacks hardcodedDataSource,
                                       appusers.AppUsersRepository appUsersRepository,
                                       app.store.LocalDataSourceHolder locationRepository) {
        this.leadRepository = leadRepository;
        this.remoteDataSource = new LeadRemoteDataSource(leadApiService.getApi());
        this.leadApiService = leadApiService;
        this.sharedPreferenceDataSource = sharedPreferenceDataSource;
        this.hardcodedDataSource = hardcodedDataSource;
        this.appUsersRepository = appUsersRepository;
        this.locationRepository = locationRepository;
    }

    private prefs.SharedPreferenceDataSource sharedPreferenceDataSource;
    private app.posters.AppCallbacks hardcodedDataSource;
    private appusers.AppUsersRepository appUsersRepository;
    private app.store.LocalDataSourceHolder locationRepository;

    public prefs.SharedPreferenceDataSource getSharedPreferenceDataSource() {
        return sharedPreferenceDataSource;
    }

    public app.posters.AppCallbacks getHardcodedDataSource() {
        return hardcodedDataSource;
    }

    public appusers.AppUsersRepository getAppUsersRepository() {
        return appUsersRepository;
    }

    public app.store.LocalDataSourceHolder getLocationRepository() {
        return locationRepository;
    }

    // ---- parts ----

    public LeadRepository getLeadRepository() {
        return leadRepository;
    }

    public LeadRepository getLeadLocalDataSource() {
        return leadRepository;
    }

    public LeadRepository getLeadStorage() {
        return leadRepository;
    }

    public LeadRemoteDataSource getRemoteDataSource() {
        return remoteDataSource;
    }

    public LeadRemoteDataSource getRemoteDS() {
        return remoteDataSource;
    }

    @Override
    public LeadApiService getLeadApiService() {
        return leadApiService;
    }

    public LeadApiService getApiService() {
        return leadApiService;
    }

    public LeadApiService getLeadApi() {
        return leadApiService;
    }

    // ---- current ids ----

    public String getEventId() {
        ConfigInfo config = EventScribeApplication.getEventConfig();
        return config == null ? null : config.getAppEventID();
    }

    public String getClientId() {
        ConfigInfo config = EventScribeApplication.getEventConfig();
        return config == null ? null : config.getAppClientID();
    }

    public String getAccountId() {
        AccountDetails account = EventScribeApplication.getAccountDetails();
        return account == null ? null : account.getAccountID();
    }

    // ---- local store ----

    /**
     * The licence stored for the current account, as a request carrying its id; fails with
     * NoLeadLicenseException when there is none.
     */
    public Single<Object> loadLicenseData() {
        return leadRepository.getLicense(getEventId(), getClientId(), getAccountId())
                .map(license -> (Object) new LeadLicenseRequest(((LeadRetrievalLicenseEntity) license).getLicenseId()));
    }

    /** How many licences the current account holds here: 1 when one is stored, else 0. */
    public Single<LicenseCount> getSavedLicense() {
        return leadRepository.getLicense(getEventId(), getClientId(), getAccountId())
                .map(license -> new LicenseCount(((LeadRetrievalLicenseEntity) license).getLicenseId() > 0 ? 1 : 0))
                .onErrorResumeNext(error -> error instanceof NoLeadLicenseException
                        ? Single.just(new LicenseCount(0))
                        : Single.error(error));
    }

    /** The stored lead with this account id, as the list model. */
    public Single<Lead> getLeadById(String leadAccountId) {
        return leadRepository.getLead(getEventId(), getClientId(), leadAccountId)
                .map(entity -> ((LeadEntity) entity).transform());
    }

    @Override
    public Single<Object> loadLead(String leadAccountId) {
        return leadRepository.getLead(getEventId(), getClientId(), leadAccountId).map(entity -> {
            String id = ((LeadEntity) entity).getId();
            if (id == null || id.isEmpty()) {
                throw new com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadIdException();
            }
            return (Object) id;
        });
    }

    @Override
    public Single<Object> findLead(String leadAccountId) {
        return loadLead(leadAccountId);
    }

    @Override
    public Single<Object> findLeadQuestions(String leadAccountId) {
        return getLeadById(leadAccountId).map(lead -> (Object) lead);
    }

    /** The stored lead with this account id. */
    public Single<Object> getLead(String leadAccountId) {
        return leadRepository.getLead(getEventId(), getClientId(), leadAccountId).map(entity -> entity);
    }

    /**
     * The scanned attendee with this account id in the current event, as a new lead to store;
     * an attendee not on the device gives a lead with only the account id.
     */
    public Single<LeadEntity> getLead(int leadAccountId) {
        return Single.fromCallable(() -> {
            Dao<AppUser, ?> dao = leadRepository.getDatabase().getDao(AppUser.class);
            QueryBuilder<AppUser, ?> query = dao.queryBuilder();
            query.where().eq("appEventID", new SelectArg(getEventId()))
                    .and().eq("accountID", new SelectArg(String.valueOf(leadAccountId)));
            AppUser user = dao.queryForFirst(query.prepare());
            LeadEntity lead;
            if (user != null) {
                lead = LeadMapperNamesKt.toLeadEntity(user);
            } else {
                lead = new LeadEntity();
                lead.setEventId(getEventId());
                lead.setClientId(getClientId());
            }
            lead.setAccountID(String.valueOf(leadAccountId));
            return lead;
        });
    }

    /**
     * Checks the server's answer to a submitted lead: a status of 0 or a lead id below 1 fails
     * with the server's message.
     */
    public Completable saveSubmittedLead(LeadSubmittedResponse response) {
        return Completable.fromAction(() -> {
            if (response.getStatus() == 0 || response.getLeadId() <= 0) {
                String message = response.getMessage();
                throw new Exception(message == null || message.isEmpty() ? "Unable to submit lead" : message);
            }
        });
    }

    public static Completable saveSubmittedResponse(LeadRetrievalRepositoryImpl repository, LeadSubmittedResponse response) {
        return repository.saveSubmittedLead(response);
    }

    /** Queues the sync worker of this type; it runs once the device is online. */
    public static Completable scheduleSync(LeadRetrievalRepositoryImpl repository, VelmeLorWorker.VelmeLorWorkerType type) {
        return Completable.fromAction(new LeadRetrievalAction(type, 0));
    }

    public static Completable enqueueVelmeLorWorker(LeadRetrievalRepositoryImpl repository, VelmeLorWorker.VelmeLorWorkerType type) {
        return scheduleSync(repository, type);
    }

    // ---- sorting, filtering, sections ----

    /** The value a lead is sorted and grouped by in a category; Name uses the full name. */
    public static String categoryValue(Lead lead, String category) {
        String value;
        switch (category == null ? "Name" : category) {
            case "Title": value = lead.getPos(); break;
            case "Org": value = lead.getOrg(); break;
            case "State": value = lead.getState(); break;
            case "Rating": value = lead.getStars(); break;
            default: value = lead.getFulln2() != null ? lead.getFulln2() : join(lead.getFn(), lead.getLn());
        }
        return value == null ? "" : value.trim();
    }

    private static String join(String first, String last) {
        return ((first == null ? "" : first) + " " + (last == null ? "" : last)).trim();
    }

    /** Case-insensitive containment; a null value never matches. */
    public boolean matchesQuery(String value, String query) {
        if (value == null) return false;
        if (query == null || query.isEmpty()) return true;
        return value.toLowerCase(Locale.getDefault()).contains(query.toLowerCase(Locale.getDefault()));
    }

    /** Orders two leads by their category value, ignoring case; ratings go highest first. */
    public int compareLeads(Lead lhs, Lead rhs, String filterBy) {
        String a = categoryValue(lhs, filterBy);
        String b = categoryValue(rhs, filterBy);
        if ("Rating".equals(filterBy)) {
            return b.compareTo(a);
        }
        return a.compareToIgnoreCase(b);
    }

    /** The leads any of whose name, organisation, position, place or biography fields hold the term. */
    public Single<List<Lead>> filterLeads(List<Lead> leads, String term) {
        return Single.fromCallable(() -> {
            List<Lead> found = new ArrayList<>();
            for (Lead lead : leads) {
                if (matchesQuery(lead.getFn(), term) || matchesQuery(lead.getLn(), term)
                        || matchesQuery(lead.getSuff(), term) || matchesQuery(lead.getOrg(), term)
                        || matchesQuery(lead.getPos(), term) || matchesQuery(lead.getCred(), term)
                        || matchesQuery(lead.getCity(), term) || matchesQuery(lead.getState(), term)
                        || matchesQuery(lead.getCountry(), term) || matchesQuery(lead.getBio(), term)) {
                    found.add(lead);
                }
            }
            return found;
        });
    }

    /**
     * The leads sorted for the category. Outside Name only one lead per distinct value is kept,
     * so the list shows the category's values.
     */
    public Single<List<Lead>> filterLeadsByCategory(List<Lead> leads, String category) {
        return Single.fromCallable(() -> {
            List<Lead> kept = new ArrayList<>();
            Set<String> seen = new LinkedHashSet<>();
            for (Lead lead : leads) {
                if ("Name".equals(category) || seen.add(categoryValue(lead, category).toLowerCase(Locale.getDefault()))) {
                    kept.add(lead);
                }
            }
            Collections.sort(kept, new ListComparator(new LeadListComparator(this, category), 0));
            return kept;
        });
    }

    /**
     * The header title of each section with the list position where it starts, in list order:
     * the first letter of the full name for Name, else the category value.
     */
    public Single<Map<String, Integer>> buildHeaderList(List<Lead> leads, String category) {
        return Single.fromCallable(() -> headersOf(leads, category));
    }

    /** The side index: one entry per section, with its title and start position. */
    public Single<List<LeadSection>> buildSideIndexList(List<Lead> leads, String category) {
        return buildHeaderList(leads, category).map(LeadRetrievalRepositoryImpl::sideIndexOf);
    }

    public static Map<String, Integer> headersOf(List<Lead> leads, String category) {
        Map<String, Integer> headers = new LinkedHashMap<>();
        for (int i = 0; i < leads.size(); i++) {
            String title = sectionTitle(leads.get(i), category);
            if (!headers.containsKey(title)) {
                headers.put(title, i);
            }
        }
        return headers;
    }

    public static List<LeadSection> sideIndexOf(Map<String, Integer> headers) {
        List<LeadSection> index = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : headers.entrySet()) {
            index.add(new LeadSection(entry.getKey(), entry.getValue()));
        }
        return index;
    }

    private static String sectionTitle(Lead lead, String category) {
        String value = categoryValue(lead, category);
        if (!"Name".equals(category)) {
            return value;
        }
        String name = value;
        if (name.isEmpty()) return "#";
        char first = Character.toUpperCase(name.charAt(0));
        return Character.isLetter(first) ? String.valueOf(first) : "#";
    }
}
