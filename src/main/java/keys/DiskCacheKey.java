package keys;

import com.bumptech.glide.load.Key;

/**
 * The disk-cache key the signature classes implement: Glide's Key (its CHARSET and
 * updateDiskCacheKey), so a signature can be handed to Glide as one.
 */
public interface DiskCacheKey extends Key {
}
