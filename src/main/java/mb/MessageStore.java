/*
 * Keeps the entries in one static list guarded by the class lock. open() replaces the list with
 * the file's non-empty parts, so getMessages() and read() show disk contents only after it;
 * neither of them writes. clear() empties the list and truncates the file. Nothing here adds
 * entries.
 */
package mb;

import android.app.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Messages kept on disk (files dir, "message_store") between the keep-alive services, one entry
 * per "#######"-separated part. open() loads the file; read() gives the entries joined again;
 * clear() empties the store.
 */
public class MessageStore {

    public static final String SEPARATOR = "#######";

    private static final List<String> messages = new ArrayList<>();

    /**
     * Fetches the Application by reflection, so static callers need no Context; any failure is
     * thrown to the caller's catch.
     */
    private static File file() throws Exception {
        Application app = (Application) Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null);
        return new File(app.getFilesDir(), "message_store");
    }

    public static synchronized void open() {
        messages.clear();
        try {
            File f = file();
            if (!f.isFile()) return;
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
            // Splitting "#######a#######b" gives "", "a", "b"; the empty part is skipped.
            for (String part : text.split(SEPARATOR)) {
                if (!part.isEmpty()) messages.add(part);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static synchronized List<String> getMessages() {
        // A copy, so callers cannot change the stored list.
        return new ArrayList<>(messages);
    }

    public static synchronized String read() {
        return String.join(SEPARATOR, messages);
    }

    public static synchronized void clear() {
        messages.clear();
        try (FileOutputStream out = new FileOutputStream(file())) {
            out.write(new byte[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
