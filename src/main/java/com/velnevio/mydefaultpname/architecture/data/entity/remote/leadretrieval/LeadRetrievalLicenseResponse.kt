package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import java.io.Serializable

/**
 * The server's answer to a licence request; licenseId is the licence granted to this device.
 */
class LeadRetrievalLicenseResponse : Serializable {
    var licenseId: Int = 0
}
