package helpers

import com.velnevio.mydefaultpname.account.AccountDetails
import com.velnevio.mydefaultpname.conference.Conference
import com.velnevio.mydefaultpname.config.ConfigInfo
import com.velnevio.mydefaultpname.presentations.Presentation
import java.util.Locale

/** Access and slide-address rules for presentations. */
object PresentationHelper {

    /** 0 for no level, 1 Basic, 2 Standard, 3 Premium (by the word the level contains). */
    private fun accessLevelRank(level: String?): Int {
        val l = level?.lowercase(Locale.getDefault()) ?: return 0
        return when {
            l.contains("basic") -> 1
            l.contains("standard") -> 2
            l.contains("premium") -> 3
            else -> 0
        }
    }

    /**
     * The account may view the presentation's slides when the event's slide level is at most
     * Basic, when the account's level reaches it, or when the account holds one of the
     * presentation's PDF unlock codes.
     */
    @JvmStatic
    fun canViewPresentation(account: AccountDetails?, config: ConfigInfo, presentation: Presentation?): Boolean {
        if (presentation == null) {
            return false
        }
        val eventLevel = accessLevelRank(config.slideAccessLevel)
        val userLevel = accessLevelRank(account?.accountAccessLevel)
        return eventLevel <= 1 || userLevel >= eventLevel || presentation.userHasCorrectUnlockCode()
    }

    /** The event's slide address, always ending in "/". */
    @JvmStatic
    fun getSlideBaseUrl(conference: Conference): String {
        val url = conference.config.slideURL ?: ""
        return if (url.endsWith("/")) url else "$url/"
    }

    /**
     * True when one of the user's codes is among the presentation's codes. Both are lists split
     * on commas, "|" or whitespace; codes compare without case. Empty lists match nothing.
     */
    @JvmStatic
    fun isAnyTagMatched(userCodes: String?, presentationCodes: String?): Boolean {
        if (userCodes.isNullOrBlank() || presentationCodes.isNullOrBlank()) {
            return false
        }
        val separators = "[,|\\s]+".toRegex()
        val wanted = presentationCodes.split(separators).filter { it.isNotEmpty() }
            .map { it.lowercase(Locale.ROOT) }.toSet()
        return userCodes.split(separators).any { it.isNotEmpty() && it.lowercase(Locale.ROOT) in wanted }
    }
}
