package regions

/** The country whose states the lead edit screen lists. */
class GetStatesForCountryParams(val country: String?)
