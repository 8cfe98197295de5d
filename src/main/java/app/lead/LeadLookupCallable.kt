/*
 * Runs one lookup keyed by event, client and account id and returns the first matching row, with
 * lookupMode choosing the table.
 */
package app.lead

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import com.velnevio.mydefaultpname.architecture.data.exceptions.NoLeadLicenseException
import java.util.concurrent.Callable

/**
 * Reads the lead retrieval license for [MODE_GET_LICENSE], throwing
 * [NoLeadLicenseException] when there is none; any other mode reads the lead.
 */
class LeadLookupCallable(
    val repo: LeadRepository,
    val eventId: String,
    val clientId: String,
    val leadAccountId: String,
    val lookupMode: Int,
) : Callable<Any?> {

    /**
     * The return type is Any?, so callers get a license entity, a lead entity or null and must
     * cast the result themselves.
     */
    override fun call(): Any? {
        val result = when (lookupMode) {

            MODE_GET_LICENSE -> {
                val dao = repo.database.getDao(LeadRetrievalLicenseEntity::class.java)
                // License rows name their columns eventId and accountId, while the lead query
                // below uses appEventID and accountID.
                val builder = dao.queryBuilder().apply {
                    where().eq("eventId", eventId).and().eq("clientId", clientId).and()
                        .eq("accountId", leadAccountId)
                }
                // queryForFirst yields null when no row matches, and the elvis turns that into the
                // exception, so this branch returns only a found license.
                dao.queryForFirst(builder.prepare())
                    ?: throw NoLeadLicenseException()
            }

            else -> {
                val leadDao = repo.database.getDao(LeadEntity::class.java)
                val leadBuilder = leadDao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("accountID", leadAccountId)
                }
                // A missing lead comes back as null rather than thrown; mode 1 and any other value
                // take this path.
                leadDao.queryForFirst(leadBuilder.prepare())
            }
        }

        return result
    }

    companion object {
        const val MODE_GET_LICENSE: Int = 0

        const val MODE_GET_LEAD: Int = 1
    }
}
