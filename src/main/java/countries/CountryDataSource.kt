package countries

import database.DatabaseHelper

/** Reads the country list from the app database. */
class CountryDataSource(@JvmField val database: DatabaseHelper)
