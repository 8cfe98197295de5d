package leadcard

import java.io.Serializable

/**
 * What a lead card shows: the photo, the full name and the id of the user it belongs to.
 */
data class LeadCardModel(
    val photoUrl: String,
    val name: String,
    val userId: String
) : Serializable
