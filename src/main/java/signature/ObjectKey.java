/*
 * Cache key that wraps one object: equality and the hash code delegate to that object, and the
 * disk cache digest receives the bytes of its string form.
 */
package signature;

import com.bumptech.glide.load.Key;

import util.Checks;

import java.security.MessageDigest;

/**
 * A key that simply wraps an object and uses its string form for the disk cache key.
 */
public final class ObjectKey implements Key {
    private final Object object;

    public ObjectKey(Object object) {
        // Stores the value returned by Checks.checkNotNull for the argument.
        this.object = Checks.checkNotNull(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return object.equals(other.object);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return object.hashCode();
    }

    @Override
    public String toString() {
        return "ObjectKey{" + "object=" + object + '}';
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Wrapping the string "42", for example, feeds the bytes of "42" in Key.CHARSET, so any
        // two objects with equal string forms yield the same disk key.
        messageDigest.update(object.toString().getBytes(Key.CHARSET));
    }
}
