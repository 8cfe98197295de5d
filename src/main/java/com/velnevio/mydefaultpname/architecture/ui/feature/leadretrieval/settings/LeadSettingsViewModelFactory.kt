/*
 * Acts as a provider that builds either the settings view model or the lead retrieval repository
 * from the activity argument and four other providers. Each get() call creates a fresh instance.
 * Every supplied object is cast to the type its slot expects, so a wrongly wired provider fails
 * with ClassCastException at get() time.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import app.settings2.AppCallbacks as LeadRetrievalModule
import app.posters.AppCallbacks
import ki.b_2
import welrira.LeadExportLoader
import welrira.LeadLicenseFetcher
import welrira.LeadListLoader
import welrira.LeadQuestionLoader
import welrira.LeadUserLoader
import app.lead.LeadRepository as LeadRetrievalLocalDataSource
import app.store.LocalDataSourceHolder as LocationRepository
import prefs.SharedPreferenceDataSource
import leadapi.LeadApiService as LeadRetrievalRemoteDataSource
import appusers.AppUsersRepository

// Type 0 builds the settings view model, any other type the lead retrieval repository.
class LeadSettingsViewModelFactory(
    val activity: Any,
    val savedLicenseUseCaseProvider: b_2<*>,
    val getLicenseFromServerUseCaseProvider: b_2<*>,
    val relinquishLicenseUseCaseProvider: b_2<*>,
    val getScanModeUseCaseProvider: b_2<*>,
    val type: Int
) : b_2<Any> {

    /**
     * In the repository branch, the activity is cast to the module type, and the providers supply
     * the local, remote, app-user and location sources in that order. The shared-preference source
     * (built with 27) and the AppCallbacks are created anew on each call.
     */
    override fun get(): Any = when (type) {
        // The providers feed the constructor shifted by one: activity supplies the LeadUserLoader,
        // savedLicenseUseCaseProvider the LeadLicenseFetcher, and so on, until
        // getScanModeUseCaseProvider supplies the LeadExportLoader.
        0 -> LeadSettingsViewModel(
            (activity as b_2<*>).get() as LeadUserLoader,
            savedLicenseUseCaseProvider.get() as LeadLicenseFetcher,
            getLicenseFromServerUseCaseProvider.get() as LeadListLoader,
            relinquishLicenseUseCaseProvider.get() as LeadQuestionLoader,
            getScanModeUseCaseProvider.get() as LeadExportLoader
        )
        else -> createLeadRetrievalRepository(
            activity as LeadRetrievalModule,
            savedLicenseUseCaseProvider.get() as LeadRetrievalLocalDataSource,
            getLicenseFromServerUseCaseProvider.get() as LeadRetrievalRemoteDataSource,
            SharedPreferenceDataSource(27),
            AppCallbacks(),
            relinquishLicenseUseCaseProvider.get() as AppUsersRepository,
            getScanModeUseCaseProvider.get() as LocationRepository
        )
    }

    companion object {
        @JvmStatic
        fun createLeadRetrievalRepository(
            module: LeadRetrievalModule,
            localDS: LeadRetrievalLocalDataSource,
            remoteDS: LeadRetrievalRemoteDataSource,
            sharedPreferenceDS: SharedPreferenceDataSource,
            hardcodedDS: AppCallbacks,
            appUsersRepository: AppUsersRepository,
            locationRepository: LocationRepository,
        ): LeadRetrievalRepositoryImpl = LeadRetrievalRepositoryImpl(
            localDS,
            remoteDS,
            sharedPreferenceDS,
            hardcodedDS,
            appUsersRepository,
            locationRepository
        )
    }
}
