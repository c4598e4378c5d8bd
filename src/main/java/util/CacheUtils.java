/*
 * Measures and empties the app's internal and external cache directories. getCacheSize walks both
 * trees recursively, adds up the file lengths and scales the total to K, M or G. clearCache
 * empties both trees but keeps the two top directories.
 */
package util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache directories (Settings, "clear cache"). */
public class CacheUtils {

    /** The size of the cache directories, e.g. "0.0K", "12.5K", "3.2M", "1.1G". */
    public static String getCacheSize(Context context) {
        // A null or absent directory counts as 0 bytes, so when there is no external cache only
        // the internal size is reported.
        long bytes = size(context.getCacheDir()) + size(context.getExternalCacheDir());
        double kb = bytes / 1024.0;
        // Example: 3,355,443 bytes is about 3276.8 KB, which is not below 1024, so it becomes
        // 3276.8 / 1024 and prints as 3.2M.
        if (kb < 1024) return String.format(Locale.US, "%.1fK", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.1fM", mb);
        return String.format(Locale.US, "%.1fG", mb / 1024.0);
    }

    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A file gives its length and a directory adds its children recursively; a null listFiles
     * result counts as an empty directory.
     */
    private static long size(File f) {
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) total += size(child);
        }
        return total;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // A subdirectory is emptied before its own delete because File.delete removes a
            // directory only when it is empty.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
