/*
 * Encrypts a UTF-8 string with AES under a key decoded from a Base64 constant and returns the
 * ciphertext as Base64 text. The singleton holds no state; encrypt calls buildSecretKey, then
 * encodeBase64. Any exception after the argument check yields the marker string instead of
 * propagating, including the one raised below Android O.
 */
package accountauth;

import android.os.Build;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import kotlin.jvm.internal.Intrinsics;

public final class AesCipher {
    public static final AesCipher instance = new AesCipher();

    private AesCipher() {
    }

    public final String encrypt(String inputText) {
        Intrinsics.checkNotNullParameter(inputText, "inputText");
        String strInput = "YOUR_AES_KEY_BASE64";
        try {
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE; the bare "AES" transformation leaves mode and padding
            // to the provider default.
            cipher.init(1, buildSecretKey(strInput, "AES"));
            Charset charset = StandardCharsets.UTF_8;
            Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
            byte[] inputBArr = inputText.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(inputBArr, "this as java.lang.String).getBytes(charset)");
            return encodeBase64(cipher.doFinal(inputBArr));
        } catch (Exception e) {
            return "___ERROR_ENCRYPTION___";
        }
    }

    private final SecretKey buildSecretKey(String strKey, String aes) {
        byte[] decodedKey = new byte[0];
        // Below Android O the key array stays empty, and SecretKeySpec rejects an empty key with
        // IllegalArgumentException, which encrypt turns into the marker string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            decodedKey = Base64.getDecoder().decode(strKey);
            Intrinsics.checkNotNullExpressionValue(decodedKey, "getDecoder().decode(strKey)");
        }
        return new SecretKeySpec(decodedKey, 0, decodedKey.length, aes);
    }

    private final String encodeBase64(byte[] inputBArr) {
        String encrpted = "___ERROR_ENCRYPTION___";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            encrpted = Base64.getEncoder().encodeToString(inputBArr);
            Intrinsics.checkNotNullExpressionValue(encrpted, "getEncoder().encodeToString(inputBArr)");
        }
        return encrpted;
    }
}
