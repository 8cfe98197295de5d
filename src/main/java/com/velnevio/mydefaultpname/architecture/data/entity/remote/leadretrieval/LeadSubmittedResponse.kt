package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import java.io.Serializable

/**
 * The server's answer to a scanned lead: a status (0 = refused), the id it gave the lead and a
 * message that explains a refusal.
 */
class LeadSubmittedResponse : Serializable {
    var status: Int = 0
    var leadId: Int = 0
    var message: String? = null
}
