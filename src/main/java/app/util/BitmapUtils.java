package app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

/** Decoding of picked pictures and video frames at a size fit for upload. */
public class BitmapUtils {

    /**
     * The picture at path, sampled down by powers of two until it fits width x height (or, when
     * fit is false, until it is no more than twice that size); null when it can't be read.
     */
    public static Bitmap decodeScaled(String path, int width, int height, boolean fit) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int limitW = Math.max(1, fit ? width : width * 2);
        int limitH = Math.max(1, fit ? height : height * 2);
        int sample = 1;
        while (options.outWidth / sample > limitW || options.outHeight / sample > limitH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public static Bitmap decodeScaledFile(String path, int width, int height, boolean fit) {
        return decodeScaled(path, width, height, fit);
    }

    /** A camera picture lying on its side (wider than high) is turned upright by 90 degrees. */
    public static Bitmap fixRotation(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= bitmap.getHeight()) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap adjust(Bitmap bitmap) {
        return fixRotation(bitmap);
    }

    public static Bitmap adjustBitmap(Bitmap bitmap) {
        return fixRotation(bitmap);
    }

    /** The video frame at timeMs (the nearest key frame), or null when the video can't be read. */
    public static Bitmap decodeSampled(Context context, Uri videoUri, long timeMs) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, videoUri);
            return retriever.getFrameAtTime(timeMs * 1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
