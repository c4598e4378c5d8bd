/*
 * Plays an animation stored as a zip of image files. start launches a worker thread that reads
 * every non-directory entry into memory, sorts the entries by name, and decodes each with a
 * power-of-two sample size that keeps it at least maxWidth by maxHeight. The thread then posts
 * each frame to the main looper and sleeps 1000 / frameRate ms between frames, repeating when loop
 * is set. When it ends it posts onPlayFinish. stop only sets a volatile flag that the worker
 * checks before each frame, so playback ends at the next frame boundary.
 */
package anim;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Frame animation read from a zip of images (played in file-name order). Frames are decoded on a
 * background thread, scaled down to fit maxWidth x maxHeight, and handed to the callback one by
 * one at frameRate on the main thread; onPlayFinish follows the last frame (or a read error).
 */
public class ZipAnimation {

    public interface ZipAnimCallback {
        void onImageLoad(BitmapDrawable bitmapDrawable);

        void onPlayFinish();
    }

    private final String path;
    private final int frameRate;
    private final int maxWidth;
    private final int maxHeight;
    private final boolean loop;
    private final ZipAnimCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Written by stop on the caller's thread and read by the worker, so it is volatile to make the
     * change visible to the running loop.
     */
    private volatile boolean stopped;

    private ZipAnimation(ZipAnimBuilder b) {
        path = b.path;
        // A rate of zero or less becomes 10, which also keeps the division at the delay from
        // dividing by zero.
        frameRate = b.frameRate > 0 ? b.frameRate : 10;
        maxWidth = b.maxWidth;
        maxHeight = b.maxHeight;
        loop = b.loop;
        callback = b.callback;
    }

    public void start() {
        stopped = false;
        // Each call starts a new thread that reads and decodes the file again from scratch.
        new Thread(this::play, "ZipAnimation").start();
    }

    public void stop() {
        stopped = true;
    }

    private void play() {
        List<Bitmap> frames = new ArrayList<>();
        try {
            frames = readFrames();
        } catch (IOException ignored) {
            // An unreadable file plays no frames and finishes at once.
        }
        // Integer division: 10 fps gives 100 ms, and 30 fps gives 33 ms.
        long delay = 1000L / frameRate;
        do {
            for (Bitmap frame : frames) {
                if (stopped) {
                    break;
                }
                // Resources.getSystem supplies the system density, since no Context is held here.
                BitmapDrawable drawable = new BitmapDrawable(Resources.getSystem(), frame);
                // Frames reach the callback on the main thread, in the order they were posted,
                // while the worker keeps sleeping.
                handler.post(() -> {
                    if (callback != null) {
                        callback.onImageLoad(drawable);
                    }
                });
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    // An interrupt ends playback like stop does, so the finish callback is still
                    // posted below.
                    stopped = true;
                }
            }
        } while (loop && !stopped && !frames.isEmpty());
        // Posted after every frame post, so on the main queue onPlayFinish arrives after the last
        // frame.
        handler.post(() -> {
            if (callback != null) {
                callback.onPlayFinish();
            }
        });
    }

    private List<Bitmap> readFrames() throws IOException {
        List<String> names = new ArrayList<>();
        List<byte[]> data = new ArrayList<>();
        // All entry bytes are held in memory before any decoding, because the order is only known
        // once every name has been read.
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(path))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    names.add(entry.getName());
                    data.add(readAll(zip));
                }
            }
        }
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < names.size(); i++) {
            order.add(i);
        }
        // Sorting an index list keeps names and data paired. String.compareTo is lexicographic, so
        // "f10.png" plays before "f2.png".
        Collections.sort(order, (a, b) -> names.get(a).compareTo(names.get(b)));
        List<Bitmap> frames = new ArrayList<>();
        for (int i : order) {
            Bitmap bitmap = decode(data.get(i));
            // An entry that does not decode as an image is skipped and leaves no gap.
            if (bitmap != null) {
                frames.add(bitmap);
            }
        }
        return frames;
    }

    private Bitmap decode(byte[] bytes) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // This pass fills only outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        // Sample doubles while a further halving would still reach the limit. Width 1000 with
        // maxWidth 300 gives 2 (500 wide), because 1000 / 4 = 250 < 300. A limit of 0 ignores that
        // axis.
        while ((maxWidth > 0 && bounds.outWidth / (sample * 2) >= maxWidth)
                || (maxHeight > 0 && bounds.outHeight / (sample * 2) >= maxHeight)) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        // Within a ZipInputStream, read returns -1 at the end of the current entry, so this reads
        // exactly one entry's bytes.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Values set here are copied into the animation at build; the rate goes through the fallback
     * above.
     */
    public static class ZipAnimBuilder {
        private final String path;
        private int frameRate = 10;
        private int maxWidth;
        private int maxHeight;
        private boolean loop;
        private ZipAnimCallback callback;

        public ZipAnimBuilder(String path) {
            this.path = path;
        }

        public ZipAnimBuilder setFrameRate(int frameRate) {
            this.frameRate = frameRate;
            return this;
        }

        public ZipAnimBuilder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        public ZipAnimBuilder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public ZipAnimBuilder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        /** There is no control bar; the flag is accepted and has no effect. */
        public ZipAnimBuilder setShowControlBar(boolean show) {
            return this;
        }

        public ZipAnimBuilder setCallback(ZipAnimCallback callback) {
            this.callback = callback;
            return this;
        }

        public ZipAnimation build() {
            return new ZipAnimation(this);
        }
    }
}
