/*
 * Stores string values in a caller-given SharedPreferences as RSA ciphertext. The constructor
 * loads a 2048-bit key pair from a private preferences file, or creates it there first. Encryption
 * cuts the UTF-8 bytes into blocks, encrypts each with the public key and joins their Base64 forms
 * with colons. Decryption splits on the colons, decrypts each part with the private key and
 * rejoins the bytes.
 */
package security;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Keeps a value RSA-encrypted in a SharedPreferences store. The app's key pair is made once and
 * kept in its own private preferences file.
 */
public class RsaCrypto {

    private static final String KEY_STORE = "normeno_account_rsa";
    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    /**
     * A 2048-bit key gives 256-byte blocks, and PKCS#1 v1.5 padding takes at least 11 bytes of
     * each, so 256 - 11 = 245 bytes of plaintext fit per block.
     */
    private static final int CHUNK = 245;

    private final PublicKey publicKey;
    private final PrivateKey privateKey;

    public RsaCrypto(Context context) {
        SharedPreferences store = context.getSharedPreferences(KEY_STORE, Context.MODE_PRIVATE);
        try {
            String pub = store.getString("public", null);
            String priv = store.getString("private", null);
            KeyFactory factory = KeyFactory.getInstance("RSA");
            // Keys are made only when either half is missing; commit writes both strings
            // synchronously before they are decoded below.
            if (pub == null || priv == null) {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair pair = generator.generateKeyPair();
                pub = Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
                priv = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP);
                store.edit().putString("public", pub).putString("private", priv).commit();
            }
            // getEncoded gives X.509 bytes for an RSA public key and PKCS#8 bytes for a private
            // key, so each is rebuilt with its matching spec.
            publicKey = factory.generatePublic(new X509EncodedKeySpec(Base64.decode(pub, Base64.NO_WRAP)));
            privateKey = factory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(priv, Base64.NO_WRAP)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public void rsaEncrypt(String key, SharedPreferences preferences, String value) {
        // A null value deletes the entry instead of storing anything.
        if (value == null) {
            preferences.edit().remove(key).apply();
            return;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] plain = value.getBytes(StandardCharsets.UTF_8);
            StringBuilder out = new StringBuilder();
            // The i == 0 clause makes an empty string still yield one encrypted block, so it reads
            // back as an empty string. A 500-byte value gives blocks of 245, 245 and 10 bytes at i
            // = 0, 245 and 490.
            for (int i = 0; i < plain.length || i == 0; i += CHUNK) {
                cipher.init(Cipher.ENCRYPT_MODE, publicKey);
                byte[] part = cipher.doFinal(plain, i, Math.min(CHUNK, plain.length - i));
                // The Base64 alphabet has no ':', so the separator never clashes with block data.
                if (out.length() > 0) {
                    out.append(':');
                }
                out.append(Base64.encodeToString(part, Base64.NO_WRAP));
            }
            preferences.edit().putString(key, out.toString()).apply();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The stored value, or null when none is stored or it can't be read with this key. */
    public String rsaDecrypt(String key, SharedPreferences preferences) {
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            // All parts' bytes are joined before UTF-8 decoding, so a character split across two
            // blocks still decodes whole.
            for (String part : stored.split(":")) {
                cipher.init(Cipher.DECRYPT_MODE, privateKey);
                plain.write(cipher.doFinal(Base64.decode(part, Base64.NO_WRAP)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
