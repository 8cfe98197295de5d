package states

import app.store.LocalDataSourceHolder

/** Lists the states of a country the lead edit screen picks from; reads them through [repository]. */
class GetStatesForCountryUseCase(val repository: LocalDataSourceHolder)
