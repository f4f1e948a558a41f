/*
 * Supplies one signature key per package name, built from the package's version code and kept in a
 * static concurrent map for the life of the process. On a miss it reads the package info; if that
 * lookup fails, a random UUID string is used instead, which gives a key unique to that process's
 * cache entry.
 */
package signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bumptech.glide.load.Key;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Obtains the current package version for use as a cache insertion signature.
 */
public final class PackageVersionSignatureCache {
    private static final ConcurrentMap<String, Key> cache = new ConcurrentHashMap<>();

    private static PackageInfo getPackageInfo(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            String packageName = context.getPackageName();
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            new StringBuilder().append("Cannot resolve info for").append(context.getPackageName());
        }
        // Reached only when the name lookup throws; getVersionString then treats the null as a
        // signal to use a random UUID.
        return null;
    }

    private static String getVersionString(PackageInfo packageInfo) {
        return packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
    }

    private static Key createSignature(Context context) {
        PackageInfo info = getPackageInfo(context);
        String versionCode = getVersionString(info);

        return new ObjectKey(versionCode);
    }

    public static Key obtain(Context context) {
        String packageName = context.getPackageName();

        Key result = cache.get(packageName);
        if (result == null) {
            result = createSignature(context);
            // putIfAbsent makes concurrent first callers agree: a caller that loses the race drops
            // its own key and returns the one already stored.
            Key previous = cache.putIfAbsent(packageName, result);
            if (previous != null) {
                result = previous;
            }
        }
        return result;
    }
}
