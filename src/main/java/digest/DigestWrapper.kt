package digest

import java.security.MessageDigest

/** A pooled [MessageDigest]; reset before each reuse. */
class DigestWrapper(@JvmField val messageDigest: MessageDigest) {
    fun reset(): DigestWrapper {
        messageDigest.reset()
        return this
    }
}
