/*
 * Holds one lead as an ORMLite row of the leads table and turns it into the domain Lead through
 * transform(). Its String fields keep the lead's profile, stars, tags, notes, answers and scan
 * date as plain text, and five Boolean columns carry sync state. A new instance has every field
 * null except those five flags.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable
import com.velnevio.mydefaultpname.architecture.domain.model.leadretrieval.Lead
import java.io.Serializable

/**
 * A stored lead. The column names are the ones the lead queries use (appEventID, clientId,
 * accountID and the sync flags). The lead's account id is the row key, so saving a lead that is
 * already stored replaces it; id is the server's lead id and stays null until the lead has been
 * submitted.
 */
@DatabaseTable(tableName = "leads")
class LeadEntity : Serializable {

    @DatabaseField(columnName = "accountID", id = true)
    var accountID: String? = null

    /**
     * transform() copies it unchanged, so a lead not yet submitted also reaches the domain Lead
     * with a null id.
     */
    @DatabaseField(columnName = "id")
    var id: String? = null

    /**
     * The property name differs from the column: queries must name appEventID while Kotlin code
     * reads eventId.
     */
    @DatabaseField(columnName = "appEventID")
    var eventId: String? = null

    @DatabaseField(columnName = "clientId")
    var clientId: String? = null

    /**
     * With no columnName given, each column takes the property's name, so renaming one of these
     * properties changes the column it is stored in.
     */
    @DatabaseField var fn: String? = null
    @DatabaseField var ln: String? = null
    @DatabaseField var suff: String? = null
    @DatabaseField var fulln2: String? = null
    @DatabaseField var pos: String? = null
    @DatabaseField var org: String? = null
    @DatabaseField var cred: String? = null
    @DatabaseField var city: String? = null
    @DatabaseField var state: String? = null
    @DatabaseField var country: String? = null
    @DatabaseField var bio: String? = null
    @DatabaseField var cell: String? = null
    @DatabaseField var office: String? = null
    @DatabaseField var email: String? = null
    @DatabaseField var lin: String? = null
    @DatabaseField var fb: String? = null
    @DatabaseField var twitter: String? = null
    @DatabaseField var web: String? = null
    @DatabaseField var pronouns: String? = null
    @DatabaseField var photoURL: String? = null
    @DatabaseField var photoDeleteFlag: String? = null
    @DatabaseField var stars: String? = null
    @DatabaseField var tags: String? = null
    @DatabaseField var notes: String? = null
    /**
     * Kept as one string that this class never parses; transform() hands it on as is.
     */
    @DatabaseField var answersJson: String? = null
    @DatabaseField var leadDateScanned: String? = null

    /**
     * Defaults to false while the four flags below default to true, so a newly built entity
     * reaches Lead with sync false and every part flag true unless a caller sets them.
     */
    @DatabaseField(columnName = "isSync")
    var sync: Boolean = false

    @DatabaseField(columnName = "isRatingSync")
    var isRatingSync: Boolean = true

    @DatabaseField(columnName = "isNotesSync")
    var isNotesSync: Boolean = true

    @DatabaseField(columnName = "isTagsSync")
    var isTagsSync: Boolean = true

    @DatabaseField(columnName = "isQuestionsSync")
    var isQuestionsSync: Boolean = true

    /** The domain lead with this row's values. */
    fun transform(): Lead {
        // Copies all 35 properties one by one into a new Lead; nothing is converted or checked, so
        // nulls pass through and both objects hold the same String references.
        val lead = Lead()
        lead.id = id
        lead.accountID = accountID
        lead.eventId = eventId
        lead.clientId = clientId
        lead.fn = fn
        lead.ln = ln
        lead.suff = suff
        lead.fulln2 = fulln2
        lead.pos = pos
        lead.org = org
        lead.cred = cred
        lead.city = city
        lead.state = state
        lead.country = country
        lead.bio = bio
        lead.cell = cell
        lead.office = office
        lead.email = email
        lead.lin = lin
        lead.fb = fb
        lead.twitter = twitter
        lead.web = web
        lead.pronouns = pronouns
        lead.photoURL = photoURL
        lead.photoDeleteFlag = photoDeleteFlag
        lead.stars = stars
        lead.tags = tags
        lead.notes = notes
        lead.answersJson = answersJson
        lead.leadDateScanned = leadDateScanned
        lead.sync = sync
        lead.isRatingSync = isRatingSync
        lead.isNotesSync = isNotesSync
        lead.isTagsSync = isTagsSync
        lead.isQuestionsSync = isQuestionsSync
        return lead
    }
}
