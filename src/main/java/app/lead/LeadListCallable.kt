/*
 * Builds one query per call against the lead table, always limited to the given event and client,
 * and adds at most one more condition chosen by filter. The companion constants are private, so
 * outside callers pass the bare numbers 0 to 5. Each branch gets its own DAO from repo.database
 * and prepares a fresh statement, so the object keeps no state between calls.
 */
package app.lead

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import java.util.concurrent.Callable

/**
 * Loads the leads of an event and client. The filter narrows them to rows
 * without an id or to rows with a given sync flag unset; any other value
 * returns all of them.
 */
class LeadListCallable(
    val repo: LeadRepository,
    val eventId: String,
    val clientId: String,
    val filter: Int,
) : Callable<Collection<LeadEntity>> {

    override fun call(): Collection<LeadEntity> {
        // Each branch joins appEventID, clientId and one more condition with and(), so all three
        // must hold; for example, filter 3 returns only this event's and client's rows whose
        // isTagsSync is false.
        return when (filter) {
            // Matches rows whose id column is SQL NULL, which an equality test could not find.
            FILTER_ID_NULL -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .isNull("id")
                }
                // The result goes through the private orEmpty below, so this branch never hands
                // the caller a null.
                dao.query(builder.prepare()).orEmpty()
            }

            FILTER_QUESTIONS_NOT_SYNCED -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("isQuestionsSync", false)
                }
                dao.query(builder.prepare()).orEmpty()
            }

            FILTER_RATING_NOT_SYNCED -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("isRatingSync", false)
                }
                dao.query(builder.prepare()).orEmpty()
            }

            FILTER_TAGS_NOT_SYNCED -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("isTagsSync", false)
                }
                dao.query(builder.prepare()).orEmpty()
            }

            FILTER_NOTES_NOT_SYNCED -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("isNotesSync", false)
                }
                dao.query(builder.prepare()).orEmpty()
            }

            // Tests the overall isSync flag rather than one of the per-field flags above.
            FILTER_NOT_SYNCED -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId).and()
                        .eq("isSync", false)
                }
                dao.query(builder.prepare()).orEmpty()
            }

            else -> repo.database.getDao(LeadEntity::class.java).let { dao ->
                val builder = dao.queryBuilder().apply {
                    where().eq("appEventID", eventId).and().eq("clientId", clientId)
                }
                // Any filter outside 0 to 5, such as 6 or -1, lands here and returns every lead of
                // the event and client.
                dao.query(builder.prepare()).orEmpty()
            }
        }
    }

    companion object {
        private const val FILTER_ID_NULL = 0
        private const val FILTER_QUESTIONS_NOT_SYNCED = 1
        private const val FILTER_RATING_NOT_SYNCED = 2
        private const val FILTER_TAGS_NOT_SYNCED = 3
        private const val FILTER_NOTES_NOT_SYNCED = 4
        private const val FILTER_NOT_SYNCED = 5
    }

    // A missing or empty result is replaced by a new list.
    private fun <T> List<T>?.orEmpty(): List<T> = if (this == null || isEmpty()) ArrayList() else this
}
