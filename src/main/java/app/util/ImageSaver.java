package app.util;

import android.app.Application;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;

/** Saves a picture as a JPEG in the app's files directory for upload. */
public class ImageSaver {

    /** The saved file's path, "" when the bitmap is null or can't be written. */
    public static String saveBitmap(Bitmap bitmap) {
        if (bitmap == null) return "";
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            File file = new File(app.getFilesDir(), "img_" + DeviceUtils.getTimestamp() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
