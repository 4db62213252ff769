/*
 * Hashes a string with SHA-256 over its UTF-8 bytes and returns the digest as lowercase hex.
 */
package imageutil;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 of a text's UTF-8 bytes, as lowercase hex.
 */
public final class Sha256Hasher {
    private Sha256Hasher() {
    }

    public static String hash(String text) {
        try {
            // Fixing the charset makes the same text give the same hash on every device.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, with negative bytes treated as
                // unsigned: 10 gives "0a" and -1 gives "ff". The 32-byte digest yields 64
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to run.
            throw new IllegalStateException(e);
        }
    }
}
