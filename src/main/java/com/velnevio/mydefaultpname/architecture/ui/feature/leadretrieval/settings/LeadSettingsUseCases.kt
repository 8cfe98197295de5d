package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.settings

import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import io.reactivex.rxjava3.core.Single
import leadrepository.LeadRepository
import model.LicenseCount
import welrira.LeadLicenseFetcher
import welrira.RegisterDeviceCommand

/** The licence count stored for the current account; the repository must be a LeadRetrievalRepositoryImpl. */
internal fun LeadRepository.getSavedLicense(): Single<LicenseCount> =
    (this as LeadRetrievalRepositoryImpl).getSavedLicense()

/** Requests a licence for this device from the server and emits the resulting licence count. */
internal fun LeadLicenseFetcher.execute(params: RegisterDeviceCommand): Single<LicenseCount> =
    fetchLicense(params).map { it as LicenseCount }
