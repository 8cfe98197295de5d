package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import java.io.Serializable

/**
 * The lead retrieval licence held by an account in an event. The licence id is the row key, so a
 * licence built from a server response can be deleted without reading it first.
 */
@DatabaseTable(tableName = "lead_retrieval_licenses")
class LeadRetrievalLicenseEntity : Serializable {

    @DatabaseField(columnName = "licenseId", id = true)
    var licenseId: Int = 0

    @DatabaseField(columnName = "eventId")
    var eventId: String? = null

    @DatabaseField(columnName = "clientId")
    var clientId: String? = null

    @DatabaseField(columnName = "accountId")
    var accountId: String? = null
}
