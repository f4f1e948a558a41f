package signature;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

/**
 * An empty key that is used in cases where there is no need to update the disk cache.
 */
public final class EmptySignature implements Key {
    /**
     * Single shared instance. Equality is identity, which holds because there is only one
     * instance.
     */
    private static final EmptySignature INSTANCE = new EmptySignature();

    private EmptySignature() {
    }

    public static EmptySignature obtain() {
        return INSTANCE;
    }

    /**
     * Adds no bytes, so the disk key depends only on the other parts hashed alongside it.
     */
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Do nothing.
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
