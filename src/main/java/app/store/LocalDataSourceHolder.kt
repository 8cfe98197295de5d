/*
 * Holds one CountryDataSource, exposed as the read-only property localDS.
 */
package app.store

import countries.CountryDataSource

class LocalDataSourceHolder(val localDS: CountryDataSource)
