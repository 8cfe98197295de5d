package com.velnevio.mydefaultpname.architecture.data.repository.leadretrieval

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import io.reactivex.rxjava3.functions.Function
import leadcard.LeadCardModel
import leadresult.LeadCardResult

// Maps a stored lead to a card item showing its photo and full name
class LeadEntityToItemMapper(
    private val userId: Int) : Function<LeadEntity, LeadCardResult> {
    override fun apply(result: LeadEntity): LeadCardResult {
        // A null photo URL becomes an empty string.
        val photoUrl = result.photoURL ?: ""
        // The name parts the lead holds; a scanned person the device has no app user for has none
        // until the lead list download brings them.
        val name = listOfNotNull(result.fn, result.ln).joinToString(" ")
        val item = LeadCardModel(photoUrl, name, userId.toString())
        return LeadCardResult(item)
    }
}
