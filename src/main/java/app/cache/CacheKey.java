package app.cache;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key for cached entries. Besides equals and hashCode, a key writes its identifying bytes into a
 * digest, so that a cache file name can be derived from it.
 */
public interface CacheKey {
    /** Charset that keys use when they turn their text into digest bytes. */
    Charset CHARSET = Charset.forName("UTF-8");

    void updateDigest(MessageDigest messageDigest);
}
