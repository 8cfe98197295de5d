package leadresult

import leadcard.LeadCardModel
import java.io.Serializable

/**
 * A lead card ready for display.
 */
data class LeadCardResult(val item: LeadCardModel) : Serializable
