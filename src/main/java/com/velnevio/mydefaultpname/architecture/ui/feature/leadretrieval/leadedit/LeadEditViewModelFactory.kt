package com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadedit

import com.velnevio.mydefaultpname.architecture.ui.feature.leadretrieval.leadlist.LeadListViewModel
import ki.b_2
import states.GetStatesForCountryUseCase
import welrira.GetLeadEditScreenDataUseCase
import welrira.LeadCountLoader
import welrira.LeadEventLoader
import welrira.LeadFilterLoader
import welrira.LeadNoteLoader
import welrira.SendLeadProfileDataUseCase
import welrira.UpdateLeadUseCase

/**
 * Builds a lead view model from its four use-case providers, in constructor order; [kind] 0 the
 * lead edit view model, any other kind the lead list view model. A new one on every get().
 */
class LeadEditViewModelFactory(
    private val first: b_2<*>,
    private val second: b_2<*>,
    private val third: b_2<*>,
    private val fourth: b_2<*>,
    private val kind: Int
) : b_2<Any> {

    override fun get(): Any = if (kind == 0) {
        LeadEditViewModel(
            first.get() as GetLeadEditScreenDataUseCase,
            second.get() as GetStatesForCountryUseCase,
            third.get() as SendLeadProfileDataUseCase,
            fourth.get() as UpdateLeadUseCase
        )
    } else {
        LeadListViewModel(
            first.get() as LeadEventLoader,
            second.get() as LeadFilterLoader,
            third.get() as LeadNoteLoader,
            fourth.get() as LeadCountLoader
        )
    }
}
