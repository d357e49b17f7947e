/*
 * Turns a report string into one Base64 token that carries everything the receiver needs except
 * the key: first the IV, then the cipher text with GCM's tag. Any crypto failure surfaces as an
 * unchecked IllegalStateException.
 */
package ads.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts the ad reports for the ad server.
 */
public class CryptoUtils {

    /** The AES-128 key shared with the ad server: a placeholder, like the sign's salt. */
    public static final String KEY_PLACEHOLDER = "AES_KEY_16_BYTES";

    /**
     * AES/GCM with a fresh 12-byte IV; returns Base64 (no line breaks) of the IV followed by the
     * cipher text.
     */
    public static String encrypt(String text) {
        try {
            byte[] iv = new byte[12];
            // A new random IV on every call, because GCM with a repeated IV under the same key
            // loses both secrecy and integrity.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // The key is the constant's UTF-8 bytes, and AES accepts only 16, 24 or 32 of them.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY_PLACEHOLDER.getBytes(StandardCharsets.UTF_8), "AES"), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            // With the 16-byte tag, a 20-byte text gives 12 + 20 + 16 = 48 bytes, which is 64
            // Base64 characters.
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
