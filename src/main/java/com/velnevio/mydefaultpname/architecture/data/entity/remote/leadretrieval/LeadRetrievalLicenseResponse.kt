package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import java.io.Serializable

/**
 * The server's answer to a licence request; licenseId is the licence granted to this device.
 */
class LeadRetrievalLicenseResponse : Serializable {
    var licenseId: Int = 0

    /** The server's reason for refusing the licence; empty when it was granted. */
    var errorMessage: String = ""

    /** The licences listed with the answer. */
    var licenses: List<Any> = emptyList()
}
