package util;

import com.bumptech.glide.util.Preconditions;

/** Argument checks the signature classes use, as Glide makes them. */
public final class Checks {
    private Checks() {
    }

    public static <T> T checkNotNull(T arg) {
        return Preconditions.checkNotNull(arg);
    }
}
