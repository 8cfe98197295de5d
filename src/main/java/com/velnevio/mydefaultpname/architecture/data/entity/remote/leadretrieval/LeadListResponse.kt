/*
 * Holds the lead list the server returns and turns each lead into a LeadEntity for the local
 * database. Each LeadData keeps the server's fields as nullable strings, and toEntity copies them
 * field for field onto a new LeadEntity. Nothing here checks or converts a value, so a field the
 * server left out stays null in the row.
 */
package com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import java.io.Serializable

/**
 * The body of the lead list request: every lead the exhibitor's staff has collected.
 */
class LeadListResponse : Serializable {

    /**
     * Starts as an empty list, so a response whose leads were never set gives no leads rather than
     * a null list.
     */
    var leadData: List<LeadData> = ArrayList()

    /** One lead as the server sends it. */
    class LeadData : Serializable {
        var id: String? = null
        var accountID: String? = null
        var fn: String? = null
        var ln: String? = null
        var suff: String? = null
        var fulln2: String? = null
        var pos: String? = null
        var org: String? = null
        var cred: String? = null
        var city: String? = null
        var state: String? = null
        var country: String? = null
        var bio: String? = null
        var cell: String? = null
        var office: String? = null
        var email: String? = null
        var lin: String? = null
        var fb: String? = null
        var twitter: String? = null
        var web: String? = null
        var pronouns: String? = null
        var photoURL: String? = null
        var stars: String? = null
        var tags: String? = null
        var notes: String? = null
        var answersJson: String? = null
        var leadDateScanned: String? = null

        /**
         * The row for this lead. Event, client and sync state are not part of the server's lead,
         * so the caller sets them.
         */
        fun toEntity(): LeadEntity = LeadEntity().also {
            // All 27 fields of LeadData are copied under the same names, as the same string
            // references; the entity's photoDeleteFlag is left as LeadEntity starts it, because
            // the server's lead has no such field.
            it.id = id
            it.accountID = accountID
            it.fn = fn
            it.ln = ln
            it.suff = suff
            it.fulln2 = fulln2
            it.pos = pos
            it.org = org
            it.cred = cred
            it.city = city
            it.state = state
            it.country = country
            it.bio = bio
            it.cell = cell
            it.office = office
            it.email = email
            it.lin = lin
            it.fb = fb
            it.twitter = twitter
            it.web = web
            it.pronouns = pronouns
            it.photoURL = photoURL
            it.stars = stars
            it.tags = tags
            it.notes = notes
            it.answersJson = answersJson
            it.leadDateScanned = leadDateScanned
        }
    }
}
