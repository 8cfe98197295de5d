package com.velnevio.mydefaultpname.home

import ki.b_2
import welrira.LeadLicenseFetcher
import welrira.LeadUserLoader

/**
 * Builds the home screen's license view model from the saved-license and license-from-server use
 * cases; a new one on every get().
 */
class LicenseViewModelFactory(
    private val savedLicense: b_2<*>,
    private val licenseFromServer: b_2<*>
) : b_2<Any> {

    override fun get(): Any = LicenseViewModel(
        savedLicense.get() as LeadUserLoader,
        licenseFromServer.get() as LeadLicenseFetcher
    )
}
