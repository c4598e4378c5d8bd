package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.live.handsomecall.R;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Gets a picture for one upload file of the activity's files directory: a picker offers the
 * camera or the album, and a picked picture can be sent to the crop screen. The activity receives
 * the results under 10001 (album), 10002 (camera, written to this helper's file) and 10003 (crop).
 */
public class CameraHelper {

    public static final int REQUEST_ALBUM = 10001;
    public static final int REQUEST_CAMERA = 10002;
    public static final int REQUEST_CROP = 10003;

    private final Activity activity;
    private final File file;

    public CameraHelper(Activity activity, String fileName) {
        this.activity = activity;
        this.file = new File(activity.getFilesDir(), fileName);
    }

    /** Absolute path of the file the camera and the crop screen write. */
    public String getFilePath() {
        return file.getAbsolutePath();
    }

    public String getPhotoPath() {
        return getFilePath();
    }

    public String getOutput() {
        return getFilePath();
    }

    /** A file Uri of that file (its getPath() is the file's path). */
    public Uri getUri() {
        return Uri.fromFile(file);
    }

    public Uri getFileUri() {
        return getUri();
    }

    /** Asks for camera or album, then starts the chosen one. */
    public void open() {
        new AlertDialog.Builder(activity)
                .setItems(new CharSequence[]{activity.getString(R.string.text_camera), activity.getString(R.string.text_album)},
                        (dialog, which) -> {
                            if (which == 0) {
                                openCamera();
                            } else {
                                openAlbum();
                            }
                        })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }

    public void showPicker() {
        open();
    }

    public void openPicker() {
        open();
    }

    public void openCamera() {
        file.getParentFile().mkdirs();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri());
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAMERA);
    }

    public void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        start(intent, REQUEST_ALBUM);
    }

    /** Sends the picture at uri to the crop screen; the square crop is written to this helper's file. */
    public void startCrop(Uri uri) {
        if (uri == null) return;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType("file".equals(uri.getScheme()) ? providerUri(new File(uri.getPath())) : uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, providerUri());
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CROP);
    }

    /** A picked or captured picture goes on to the crop screen. */
    public void handleResult(Uri uri) {
        startCrop(uri);
    }

    private Uri providerUri() {
        return providerUri(file);
    }

    private Uri providerUri(File f) {
        return FileProvider.getUriForFile(activity, "com.live.handsomecall.FileProvider", f);
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Writes bitmap as JPEG to dir + fileName; returns the path, or "" when it can't be written. */
    public static String saveBitmap(Bitmap bitmap, String dir, String fileName) {
        if (bitmap == null) return "";
        File out = new File(dir, fileName);
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            return out.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /** The file path of a picked content Uri (see UriUtils). */
    public static String getPath(Context context, Uri uri) {
        return UriUtils.getPath(context, uri);
    }
}
