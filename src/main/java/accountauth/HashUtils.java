/*
 * Turns a string into the lower-case hex of its MD5 digest, reading the string as UTF-8 bytes, so
 * the 16 digest bytes always give 32 characters.
 */
package accountauth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Lower-case hex MD5 of a string (the tssid hash of LoginUtils.getHashedTssid). */
public class HashUtils {

    public static String hash(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned, so -1 prints as "ff"; %02x pads, so
                // 10 prints as "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
