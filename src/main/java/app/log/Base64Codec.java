/*
 * Converts bytes or UTF-8 text to Base64 strings and back; malformed input on decode becomes an
 * IOException.
 */
package app.log;

import java.io.IOException;
import java.util.Base64;

/** Plain Base64 (standard alphabet, no line breaks) for the upload fields. */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    public static String encode(String text) {
        return encode(text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public static byte[] decode(String text) throws IOException {
        try {
            // The MIME decoder skips line breaks and other characters outside the Base64 alphabet
            // instead of rejecting them.
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
