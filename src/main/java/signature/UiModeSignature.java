package signature;

import android.content.Context;
import android.content.res.Configuration;

import com.bumptech.glide.load.Key;

import util.HashUtil;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * A key class that wraps a signature and the UI mode to avoid cache collisions between images
 * rendered with different UI modes.
 */
public final class UiModeSignature implements Key {
    private final int uiMode;
    private final Key signature;

    private UiModeSignature(int uiMode, Key signature) {
        this.uiMode = uiMode;
        this.signature = signature;
    }

    /**
     * Combines the package version signature with the night mode bits of the current UI mode.
     *
     * @param context the context to read the package and configuration from
     * @return a key incorporating the UI mode and the package version signature
     */
    public static Key obtain(Context context) {
        Key packageVersionSignature = PackageVersionSignatureCache.obtain(context);
        // The mask keeps only the night-mode bits, so other UI mode bits cannot split the cache.
        // For example, a night configuration yields UI_MODE_NIGHT_YES.
        int uiMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return new UiModeSignature(uiMode, packageVersionSignature);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof UiModeSignature) {
            UiModeSignature other = (UiModeSignature) o;
            // Both the mode and the wrapped signature must match; equal modes with different
            // package signatures are different keys.
            return uiMode == other.uiMode && signature.equals(other.signature);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares.
        return HashUtil.hashCode(signature, uiMode);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        signature.updateDiskCacheKey(messageDigest);
        // The signature bytes come first, then the mode as 4 big-endian bytes. Changing this order
        // changes every disk key.
        messageDigest.update(ByteBuffer.allocate(4).putInt(uiMode).array());
    }
}
