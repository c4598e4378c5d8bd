package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;

import com.live.handsomecall.bean.LoadUpdateBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the VIP rank pictures zip named by /Load/update (data_rank.url_zip) and unpacks it
 * into the files directory's "rank" folder, where AppPrefs.getRankImagePath reads
 * rank/rank_img/ID, rank/rank_bg/ID and rank/rank_ef/ID. The callback runs on the main thread
 * with (true, "Success") or (false, the error).
 */
public class RankDownloader {

    public interface DownloadCallback {
        void onResult(boolean isSuccess, String message);
    }

    public interface RankDownloadCallback extends DownloadCallback {
    }

    private static final OkHttpClient client = new OkHttpClient();

    private final File rankDir;
    private final String url;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public RankDownloader(Context context, LoadUpdateBean.DataRank dataRank) {
        this.rankDir = new File(context.getFilesDir(), "rank");
        this.url = dataRank == null ? null : dataRank.getUrl_zip();
    }

    /** progressBar (may be null) shows the download's percentage while it runs. */
    public void download(ProgressBar progressBar, DownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            deliver(callback, false, "No rank file");
            return;
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setMax(100);
            progressBar.setProgress(0);
        }
        new Thread(() -> {
            try {
                fetch(progressBar);
                mainHandler.post(() -> {
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                });
                deliver(callback, true, "Success");
            } catch (Exception e) {
                mainHandler.post(() -> {
                    if (progressBar != null) progressBar.setVisibility(View.GONE);
                });
                deliver(callback, false, String.valueOf(e.getMessage()));
            }
        }).start();
    }

    private void fetch(ProgressBar progressBar) throws IOException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            long total = body.contentLength();
            File zip = new File(rankDir.getParentFile(), "rank.zip");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(zip)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    done += n;
                    if (progressBar != null && total > 0) {
                        int percent = (int) (done * 100 / total);
                        mainHandler.post(() -> progressBar.setProgress(percent));
                    }
                }
            }
            unzip(zip, rankDir);
            zip.delete();
        }
    }

    /** Writes every file entry of zip under dir, keeping the entries' folders. */
    static void unzip(File zip, File dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(zip))) {
            ZipEntry entry;
            byte[] buf = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dir, entry.getName());
                String dirPath = dir.getCanonicalPath();
                String targetPath = target.getCanonicalPath();
                if (!targetPath.equals(dirPath) && !targetPath.startsWith(dirPath + File.separator)) {
                    throw new IOException("Bad zip entry: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int n;
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                }
            }
        }
    }

    private void deliver(DownloadCallback callback, boolean success, String message) {
        if (callback == null) return;
        mainHandler.post(() -> callback.onResult(success, message));
    }
}
