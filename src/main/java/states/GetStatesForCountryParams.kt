package states

/** The country whose states are asked for; a lead's state list needs a country code. */
class GetStatesForCountryParams(val countryCode: String?)
