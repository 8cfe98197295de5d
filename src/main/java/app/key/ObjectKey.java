/*
 * Wraps any non-null object as a cache key. Equality and hashCode delegate to the wrapped object,
 * and the digest is fed the bytes of its toString in CacheKey.CHARSET. Two keys holding equal
 * objects therefore compare equal and hash alike, but their digests match only if the objects also
 * print alike.
 */
package app.key;

import app.util.Checks;

import java.security.MessageDigest;

import app.cache.CacheKey;

public final class ObjectKey implements CacheKey {
    public final Object key;

    public ObjectKey(Object key) {
        Checks.checkNotNull(key, "Argument must not be null");
        this.key = key;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        messageDigest.update(key.toString().getBytes(CacheKey.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + key + '}';
    }
}
