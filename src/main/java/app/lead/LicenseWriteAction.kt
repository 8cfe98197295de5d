/*
 * Inserts or removes one license row through the license DAO, with operation choosing which.
 */
package app.lead

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadRetrievalLicenseEntity
import io.reactivex.rxjava3.functions.Action

/**
 * Creates the license row for [OP_CREATE], deletes it for any other operation.
 */
class LicenseWriteAction(
    val repo: LeadRepository,
    val model: LeadRetrievalLicenseEntity,
    val operation: Int,
) : Action {
    override fun run() {
        when (operation) {
            // Operation 0 creates model; 1 or any other value deletes the row the DAO matches to
            // model.
            OP_CREATE -> repo.database.getDao(LeadRetrievalLicenseEntity::class.java).create(model)
            else -> repo.database.getDao(LeadRetrievalLicenseEntity::class.java).delete(model)
        }
    }

    companion object {
        const val OP_CREATE: Int = 0
    }
}
