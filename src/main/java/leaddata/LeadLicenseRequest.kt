package leaddata

/** The id of the lead retrieval licence that lead requests are sent under. */
class LeadLicenseRequest(val licenseId: Int)
