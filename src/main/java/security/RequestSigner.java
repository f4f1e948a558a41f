/*
 * The constructor computes the lowercase hex SHA-256 of each signing certificate the package
 * reports, and getAndroidSignHashes exposes that list. getToken is static and takes such a hash as
 * its key, so the list and the token are linked only by what the caller passes.
 */
package security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs the OTP and password sign-in requests: the token is an HMAC-SHA256, keyed by the SHA-256
 * hash of the app's signing certificate, over the phone number and the request time.
 */
public class RequestSigner {

    private final List<String> androidSignHashes = new ArrayList<>();

    @SuppressWarnings("deprecation")
    public RequestSigner(Context context) {
        try {
            PackageInfo info = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            // A null signatures array leaves the list empty instead of failing.
            if (info.signatures != null) {
                for (Signature signature : info.signatures) {
                    androidSignHashes.add(hex(MessageDigest.getInstance("SHA-256").digest(signature.toByteArray())));
                }
            }
        } catch (Exception e) {
            // Any lookup or digest failure aborts construction rather than yielding a partial
            // list.
            throw new IllegalStateException(e);
        }
    }

    public List<String> getAndroidSignHashes() {
        return androidSignHashes;
    }

    public static String getToken(String signHash, String phoneNumber, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            // The key is the UTF-8 bytes of the 64-character hex string, not the raw digest.
            mac.init(new SecretKeySpec(signHash.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // Phone number and time are joined with no separator; for example, "555" and "1234"
            // sign "5551234".
            return hex(mac.doFinal((phoneNumber + timestamp).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Formatter treats a negative byte as unsigned, so each byte gives exactly two hex
            // digits.
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
