/*
 * Writes a new stars value and the isRatingSync flag in a single UPDATE statement.
 */
package app.lead

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Action

/**
 * Sets the star rating and the rating sync flag of a lead.
 */
class LeadRatingUpdate(
    val repo: LeadRepository,
    val accountId: String,
    val newRating: Int,
    val syncOverride: Boolean,
) : Action {
    override fun run() {
        val updateBuilder = repo.database.getDao(LeadEntity::class.java).updateBuilder()
        // Only accountID is matched, so every lead row with that account id changes, whatever its
        // event or client.
        updateBuilder.where().eq("accountID", accountId)
        updateBuilder.updateColumnValue("stars", newRating)
        updateBuilder.updateColumnValue("isRatingSync", syncOverride)
        updateBuilder.update()
    }
}
