/*
 * Gives each report a fixed-length fingerprint of 64 hex characters, since SHA-256 always yields
 * 32 bytes.
 */
package ads.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signs the ad reports.
 */
public class SignUtils {

    /**
     * The SHA-256 digest of the text's UTF-8 bytes, as lowercase hex.
     */
    public static String sign(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Formatter treats a negative byte as unsigned here, so -1 prints as "ff", and the
                // 02 width keeps 10 as "0a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
