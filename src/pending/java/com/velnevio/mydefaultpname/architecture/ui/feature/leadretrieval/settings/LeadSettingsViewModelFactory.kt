/*
 * Builds objects for the lead retrieval settings screen from a set of UseCaseProvider instances,
 * choosing the object by type. Arguments are matched by position and cast. In the view model
 * branch, the activity supplies the first use case and each named provider supplies the one after
 * its name, for example savedLicenseUseCaseProvider yields the LeadLicenseFetcher. A provider that
 * returns the wrong type throws ClassCastException when get() is called.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import di.LeadRetrievalModule
import hardcoded.AppCallbacks
import welrira.UseCaseProvider
import welrira.LeadExportLoader
import welrira.LeadLicenseFetcher
import welrira.LeadListLoader
import welrira.LeadQuestionLoader
import welrira.LeadUserLoader
import local.LeadRetrievalLocalDataSource
import location.LocationRepository
import prefs.SharedPreferenceDataSource
import remote.LeadRetrievalRemoteDataSource
import users.AppUsersRepository

// Type 0 builds the settings view model, any other type the lead retrieval repository.
class LeadSettingsViewModelFactory(
    val activity: Any,
    val savedLicenseUseCaseProvider: UseCaseProvider,
    val getLicenseFromServerUseCaseProvider: UseCaseProvider,
    val relinquishLicenseUseCaseProvider: UseCaseProvider,
    val getScanModeUseCaseProvider: UseCaseProvider,
    val type: Int
) : UseCaseProvider {

    /**
     * Every call builds a new instance, because nothing is cached.
     */
    override fun get(): Any = when (type) {
        // The activity must itself implement UseCaseProvider and return a LeadUserLoader.
        0 -> LeadSettingsViewModel(
            (activity as UseCaseProvider).get() as LeadUserLoader,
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

    /**
     * The factory function forwards every argument except module, in the same order, to the
     * repository constructor.
     */
    companion object {
        /**
         * Exposes the function to Java callers as a static method on the factory class.
         */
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
