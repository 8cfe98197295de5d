package app.sync.queue

import com.j256.ormlite.dao.Dao

/**
 * Work run inside one ORMLite batch (Dao.callBatchTasks), chosen by kind. Kind 4 stores every
 * entity of the list (first) through the dao (second), inserting or updating each by id, and
 * returns the number of rows changed. Kind 7 returns the first row of the table store (first)
 * whose columns equal the values of the ParamMap (second), or null when none does. Kind 8 lists
 * the state names of the country named second in the country store (first).
 */
class BatchTask(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : java.util.concurrent.Callable<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun call(): Any? {
        return when (kind) {
            4 -> {
                val items = first as List<Any>
                val dao = second as Dao<Any, *>
                var changed = 0
                for (item in items) {
                    changed += dao.createOrUpdate(item).numLinesChanged
                }
                changed
            }
            // Kind 5 reads the stored lead of the current event whose account id is second, from
            // the local lead store (first).
            5 -> {
                val config = com.velnevio.mydefaultpname.EventScribeApplication.getEventConfig()
                app.lead.LeadLookupCallable(first as app.lead.LeadRepository, config.appEventID, config.appClientID,
                    second as String, app.lead.LeadLookupCallable.MODE_GET_LEAD).call()
            }
            7 -> (first as androidx.media3.common.f_2).k(second as Map<String, *>)
            8 -> {
                // The states of the country named second, from its row of the country store (first).
                val dao = (first as countries.CountryDataSource).database.daoFor(com.velnevio.mydefaultpname.ProfileLocations.Country::class.java)
                val query = dao.queryBuilder()
                query.where().eq("countryName", com.j256.ormlite.stmt.SelectArg(second as String))
                dao.query(query.prepare()).flatMap { it.states }.mapNotNull { it.stateName }
            }
            else -> throw UnsupportedOperationException("No batch task of kind $kind")
        }
    }
}
