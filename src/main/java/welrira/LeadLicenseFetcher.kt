/*
 * Builds a Single for a device license request. Once the Completable from AppHelpers completes,
 * the repository's API service is called with event, account, license settings and device values.
 * The reply then passes through three transformers in order.
 */
package welrira

import app.support.AppHelpers
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadMappingTransformer
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.LeadRetrievalRepositoryImpl
import com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval.VelmeLorTransformer
import io.reactivex.rxjava3.core.Single
import leadrepository.LeadRepository

class LeadLicenseFetcher(val repository: LeadRepository) {

    /**
     * Throws ClassCastException unless repository is a LeadRetrievalRepositoryImpl. IDs and config
     * are read when this method is called, so a null event or account ID fails here, before
     * subscription.
     */
    fun fetchLicense(params: RegisterDeviceCommand): Single<*> =
        (repository as LeadRetrievalRepositoryImpl).let {
            val gap = AppHelpers.buildCompletable()
            val leadLicense = EventScribeApplication.getEventConfig().leadJsonObject.licenseSettings.leadLicense
            val leadIV = EventScribeApplication.getEventConfig().leadJsonObject.licenseSettings.leadIV
            val eventId = it.eventId!!
            // the client id must be set even though the license request does not send it
            it.clientId!!
            val accountId = it.accountId!!
            // andThen subscribes to the getLicense Single only after gap completes, and an error
            // from gap ends the result without it.
            gap.andThen(
                it.remoteDataSource.apiService.getLicense(
                    eventId,
                    leadLicense,
                    accountId,
                    leadIV,
                    params.deviceGuid,
                    params.deviceName,
                    "get"
                )
            ).compose(LeadMappingTransformer(3))
                .compose(VelmeLorTransformer(it, 2))
                .compose(LeadMappingTransformer(0))
        }

}
