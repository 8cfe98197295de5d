/*
 * Holds the REST ApiService given at construction, so the lead repository and steps such as
 * LeadSubmitMapper can reach it as the remote side.
 */
package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval;

import com.velnevio.mydefaultpname.architecture.data.network.rest.ApiService;

/** The lead retrieval REST service, as the repository's remote side. */
public class LeadRemoteDataSource {

    /**
     * Set once by the constructor; both getters return this same instance.
     */
    private final ApiService apiService;

    public LeadRemoteDataSource(ApiService apiService) {
        this.apiService = apiService;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public ApiService getApi() {
        return apiService;
    }
}
