/*
 * Reads a whole asset file as UTF-8 text. It reaches the Application through reflection on
 * ActivityThread, so callers pass no Context. readAsset and readText are aliases of read.
 */
package app.util;

import android.app.Application;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads a text file of the app's assets ("" when it can't be read). */
public class AssetReader {

    public static String read(String fileName) {
        try {
            // Any failure, whether in the reflective lookup or in opening or reading the file,
            // ends in the catch below and yields an empty string.
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            try (InputStream in = app.getAssets().open(fileName)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                // read returns -1 at end of stream, and the loop also stops on 0; each chunk
                // copied is at most 8192 bytes.
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readAsset(String fileName) { return read(fileName); }

    public static String readText(String fileName) { return read(fileName); }
}
