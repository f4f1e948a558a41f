package util;

import com.bumptech.glide.util.Util;

/** Hash codes the signature classes combine, as Glide combines them. */
public final class HashUtil {
    private HashUtil() {
    }

    public static int hashCode(Object object, int accumulator) {
        return Util.hashCode(object, accumulator);
    }
}
