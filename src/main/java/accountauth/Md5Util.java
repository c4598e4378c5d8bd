/*
 * Produces the lowercase hex MD5 digest of a string's UTF-8 bytes, using Md5HexFormatter to render
 * each of the 16 digest bytes, which gives a 32-character result.
 */
package accountauth;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

public final class Md5Util {
    public static final Md5Util instance = new Md5Util();

    private Md5Util() {
    }

    public static final String md5(String text) {
        Intrinsics.checkNotNullParameter(text, "Cmd5");
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            Charset charset = Charsets.UTF_8;
            byte[] it = text.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(it, "this as java.lang.String).getBytes(charset)");
            byte[] digested = digest.digest(it);
            Intrinsics.checkNotNullExpressionValue(digested, "digested");
            // Empty separator, prefix and postfix with limit -1 mean no truncation, so the "..."
            // marker is never appended.
            return ArraysKt.joinToString(digested, "", "", "", -1, "...", Md5HexFormatter.INSTANCE);
        } catch (NoSuchAlgorithmException e) {
            // Returns null only when the platform provides no MD5 implementation.
            return null;
        }
    }
}
