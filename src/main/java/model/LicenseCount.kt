package model

/** How many lead retrieval licences the account holds on this device; a licence is held when count > 0. */
class LicenseCount(val count: Int)
