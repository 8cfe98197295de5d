package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile

import ki.b_2
import welrira.LeadLicenseLoader
import welrira.LeadStatusLoader
import welrira.LeadTagLoader

/** Builds the lead profile view model from its three use-case providers; a new one on every get(). */
class LeadProfileViewModelFactory(
    private val saveRatings: b_2<*>,
    private val updateNotes: b_2<*>,
    private val getProfileData: b_2<*>
) : b_2<Any> {

    override fun get(): Any = LeadProfileViewModel(
        saveRatings.get() as LeadStatusLoader,
        updateNotes.get() as LeadLicenseLoader,
        getProfileData.get() as LeadTagLoader
    )
}
