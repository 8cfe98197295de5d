package digest

import java.security.MessageDigest

/** A pooled [MessageDigest]. */
class DigestWrapper(@JvmField val messageDigest: MessageDigest)
