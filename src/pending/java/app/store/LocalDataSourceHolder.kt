/*
 * Holds one CountryDataSource in a read-only property set at construction.
 */
package app.store

import datasource.CountryDataSource

class LocalDataSourceHolder(val localDS: CountryDataSource)
