package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadprofile.actions

import appusers.AppUsersRepository
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadquestions.LeadQuestionsViewModel
import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadscanner.LeadScannerViewModel
import ki.b_2
import leadrepository.LeadRepository
import welrira.LeadActionLoader
import welrira.LeadDetailLoader
import welrira.LeadScanLoader
import welrira.LeadTagLoader
import welrira.LeadUserRepoBinder
import welrira.VelmeLorLoader

/**
 * Builds one object of the lead graph from two providers; [kind] picks it: 0 the tags view model,
 * 1 the questions view model, 2 the scanner view model, 3 the scanner's submit use case over the
 * lead repository and the app users repository. A new one on every get().
 */
class LeadActionsViewModelFactory(
    private val first: b_2<*>,
    private val second: b_2<*>,
    private val kind: Int
) : b_2<Any> {

    override fun get(): Any = when (kind) {
        0 -> LeadActionsViewModel(first.get() as LeadActionLoader, second.get() as LeadTagLoader)
        1 -> LeadQuestionsViewModel(first.get() as VelmeLorLoader, second.get() as LeadDetailLoader)
        2 -> LeadScannerViewModel(first.get() as LeadScanLoader, second.get() as LeadUserRepoBinder)
        else -> LeadUserRepoBinder(first.get() as LeadRepository, second.get() as AppUsersRepository)
    }
}
