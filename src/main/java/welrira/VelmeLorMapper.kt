/*
 * Turns a LeadListResponse into one LeadEntity per leadData item, stamping each with this mapper's
 * eventId and clientId and marking it synced; empty leadData gives an empty list.
 */
package welrira

import com.velnevio.mydefaultpname.architecture.data.entity.local.leadretrieval.LeadEntity
import com.velnevio.mydefaultpname.architecture.data.entity.remote.leadretrieval.LeadListResponse
import io.reactivex.rxjava3.functions.Function

class VelmeLorMapper(val eventId: String?, val clientId: String?) :
    Function<LeadListResponse, List<LeadEntity>> {

    override fun apply(t: LeadListResponse): List<LeadEntity> {
        return t.leadData.map {
            it.toEntity().apply {
                // A null eventId or clientId throws NullPointerException here, during apply rather
                // than at construction.
                this.eventId = this@VelmeLorMapper.eventId!!
                this.clientId = this@VelmeLorMapper.clientId!!
                sync = true
            }
        }
    }
}
