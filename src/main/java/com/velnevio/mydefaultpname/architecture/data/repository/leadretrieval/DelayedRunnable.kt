package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import io.reactivex.rxjava3.functions.Function
import model.LicenseCount

/** Result mappings of the lead retrieval chains. */
object DelayedRunnable {
    /** A stored licence to the number of licences held: 1 for a valid id, else 0. */
    val mapResponse: Function<Any, Any> = Function {
        LicenseCount(if ((it as LeadRetrievalLicenseEntity).licenseId > 0) 1 else 0)
    }

    /** A scanned attendee (AppUser) to a new lead to store (LeadMapper kind 11). */
    val createCheckInDetails: Function<Any, Any> = Function { LeadMapper(11).apply(it) }

    /** A stored lead to the list model. */
    val mapResult: Function<Any, Any> = Function { (it as LeadEntity).transform() }

    /** A lead kept on the device until it is submitted: marked unsynced (LeadMapper kind 12). */
    val mapQuestionAnswers: Function<Any, Any> = Function { LeadMapper.syncedEntity.apply(it as LeadEntity) }
}
