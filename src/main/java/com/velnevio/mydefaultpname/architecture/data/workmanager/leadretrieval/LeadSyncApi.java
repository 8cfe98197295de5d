/*
 * Each worker builds one instance on first use and shares it across all its lead steps. The only
 * state is the wrapped service. Every method only builds the request, so nothing is sent until the
 * caller subscribes. The reply comes back unread, and the caller decides whether it counts as a
 * sync.
 */
package com.velnevio.mydefaultpname.architecture.data.workmanager.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

import java.io.File;

import io.reactivex.rxjava3.core.Single;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * The lead pushes of the sync workers, taking the event first and the lead id after the
 * exhibitor, and forwarding to {@link ApiService} in its own order.
 */
public class LeadSyncApi {

    /**
     * The service every push goes to. getApi hands it out for calls that need no reordering, such
     * as the scanned-lead submit.
     */
    private final ApiService api;

    public LeadSyncApi(ApiService api) {
        this.api = api;
    }

    public ApiService getApi() {
        return api;
    }

    /**
     * The exhibitor id travels as its decimal string, so 42 becomes "42". The lead id moves to the
     * front of the call.
     */
    public Single<ResponseBody> updateNotes(String eventId, int exhibitorId, String leadId, int staffId,
                                            String notes, String deviceGuid) {
        return api.updateNotes(leadId, eventId, String.valueOf(exhibitorId), staffId, notes, deviceGuid);
    }

    /**
     * The answers go out as given, with no parsing here, on the questions endpoint.
     */
    public Single<ResponseBody> updateAnswers(String eventId, int exhibitorId, String leadId, int staffId,
                                              String answersJson, String deviceGuid) {
        return api.sendQuestionsDataToServer(leadId, eventId, String.valueOf(exhibitorId), staffId, answersJson, deviceGuid);
    }

    public Single<ResponseBody> updateTags(String eventId, int exhibitorId, String leadId, int staffId,
                                           String tags, String deviceGuid) {
        return api.updateTags(leadId, eventId, String.valueOf(exhibitorId), staffId, tags, deviceGuid);
    }

    /**
     * The staff id stays an int. The stars arrive as a whole number already, for example 0 to 9
     * from the rating worker's first-digit parse.
     */
    public Single<ResponseBody> updateRating(String eventId, int exhibitorId, String leadId, int staffId,
                                             int stars, String deviceGuid) {
        return api.saveRatings(leadId, eventId, String.valueOf(exhibitorId), staffId, stars, deviceGuid);
    }

    /**
     * Multipart profile push. The photo goes along only when photoURL names a local file; the
     * pronouns have no part on this endpoint.
     */
    public Single<String> updateProfile(String leadId, int exhibitorId, String eventId, String fn, String ln,
                                        String pos, String org, String country, String cell, String office,
                                        String email, String bio, String lin, String fb, String twitter,
                                        String web, String city, String state, String pronouns,
                                        String photoDeleteFlag, String photoURL) {
        // A null part is passed to the service as is, so the request carries no image.
        MultipartBody.Part image = null;
        if (photoURL != null && !photoURL.isEmpty()) {
            File file = new File(photoURL);
            // This check fails for a remote address or a missing path. In either case the push
            // sends no photo part.
            if (file.isFile()) {
                image = MultipartBody.Part.createFormData("image", file.getName(),
                        RequestBody.create(file, MediaType.parse("image/*")));
            }
        }
        // The parts follow the service's order, not the parameter order: city and state go after
        // org and before country. A null photoDeleteFlag is sent as "0".
        return api.sendLeadProfileData(text(leadId), text(eventId), text(String.valueOf(exhibitorId)), text(fn),
                text(ln), text(pos), text(org), text(city), text(state), text(country), text(cell), text(office),
                text(email), text(bio), text(lin), text(fb), text(twitter), text(web),
                text(photoDeleteFlag == null ? "0" : photoDeleteFlag), image);
    }

    /**
     * A null value is sent as an empty plain-text part, so every field part is always present.
     */
    private static RequestBody text(String value) {
        return RequestBody.create(value == null ? "" : value, MediaType.parse("text/plain"));
    }
}
