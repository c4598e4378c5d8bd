package app.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import accountauth.HashUtils;

/**
 * The last answer of each request (keyed by url + params), kept as files in the cache directory
 * so BasePresenter can show it while the network is down. CacheUtils.clearCache empties it.
 */
public class CacheHelper {

    private static CacheHelper instance;

    private final File dir;

    private CacheHelper(Context context) {
        dir = new File(context.getCacheDir(), "data_cache");
    }

    public static synchronized CacheHelper get(Context context) {
        if (instance == null) {
            instance = new CacheHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void putString(String key, String value) {
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file(key))) {
            out.write(value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The stored answer, or "" when there is none. */
    public String getString(String key) {
        File f = file(key);
        if (!f.isFile()) return "";
        try (InputStream in = new FileInputStream(f)) {
            byte[] data = new byte[(int) f.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private File file(String key) {
        return new File(dir, HashUtils.hash(key));
    }
}
