/*
 * Writes one text column of a lead and its sync flag in a single UPDATE. The value of method picks
 * the column pair: 0 for tags, 1 for answersJson, anything else for notes.
 */
package app.lead

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.j256.ormlite.stmt.SelectArg
import io.reactivex.rxjava3.functions.Action

/**
 * Updates the tags, the question answers or, for any other key, the notes of
 * a lead together with the matching sync flag.
 */
class LeadTextUpdate(
    val value: String,
    val repo: LeadRepository,
    val accountId: String,
    val isSetErrorToFalse: Boolean,
    val method: Int,
) : Action {

    override fun run() {
        when (method) {
            FIELD_TAGS -> {
                // SelectArg hands the text to ORMLite as a bound argument instead of placing it in
                // the SQL, so quotes in value need no escaping.
                val tagsArg = SelectArg(value)
                val updateBuilder = repo.database.getDao(LeadEntity::class.java).updateBuilder()
                // The where clause matches accountID alone, so all lead rows sharing that account
                // id receive the same text.
                updateBuilder.where().eq("accountID", accountId)
                updateBuilder.updateColumnValue("tags", tagsArg)
                // isSetErrorToFalse is stored as is; passing false marks the tags as still
                // unsynced.
                updateBuilder.updateColumnValue("isTagsSync", isSetErrorToFalse)
                updateBuilder.update()
            }

            FIELD_QUESTIONS -> {
                val jsonArg = SelectArg(value)
                val updateBuilder = repo.database.getDao(LeadEntity::class.java).updateBuilder()
                updateBuilder.where().eq("accountID", accountId)
                updateBuilder.updateColumnValue("answersJson", jsonArg)
                updateBuilder.updateColumnValue("isQuestionsSync", isSetErrorToFalse)
                updateBuilder.update()
            }

            else -> {
                // Method 2, -1 or any other unknown value reaches this branch and overwrites
                // notes.
                val notesArg = SelectArg(value)
                val updateBuilder = repo.database.getDao(LeadEntity::class.java).updateBuilder()
                updateBuilder.where().eq("accountID", accountId)
                updateBuilder.updateColumnValue("notes", notesArg)
                updateBuilder.updateColumnValue("isNotesSync", isSetErrorToFalse)
                updateBuilder.update()
            }
        }
    }

    companion object {
        const val FIELD_TAGS: Int = 0
        const val FIELD_QUESTIONS: Int = 1
    }
}
