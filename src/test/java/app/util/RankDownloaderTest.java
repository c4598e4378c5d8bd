/*
 * Robolectric tests for RankDownloader. The first posts an empty form to the stub server's
 * /Load/update, parses the rank data with Gson, and starts a download. It then waits for the
 * callback and checks that each of the three rank folders holds a non-empty file "1". The second
 * points the rank data at a zip the server lacks, and expects a failure report and no unpacked
 * picture.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static stubserver.ServerRule.waitFor;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.live.handsomecall.bean.LoadUpdateBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.ServerRule;

/** The VIP rank pictures: the zip /Load/update names is fetched and unpacked where the rank views read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankDownloaderTest {
    /**
     * The stub backend is built with no arguments here.
     */
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void downloadsAndUnpacksTheRankZip() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String json;
        // An empty form posted to /Load/update. try-with-resources closes the response after its
        // body is read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(backend.server.getBaseUrl() + "/Load/update").post(new FormBody.Builder().build()).build()).execute()) {
            json = response.body().string();
        }
        // Only the rank part of the parsed update is handed to the downloader.
        LoadUpdateBean update = new Gson().fromJson(json, LoadUpdateBean.class);

        AtomicReference<String> result = new AtomicReference<>();
        // The callback records its success flag and message as one string, so the test can check
        // both in one assertion.
        new RankDownloader(app, update.getData_rank()).download(null,
                (RankDownloader.RankDownloadCallback) (ok, message) -> result.set(ok + ":" + message));

        // The download reports through the callback asynchronously, so the test polls until a
        // result has been set.
        waitFor(() -> result.get() != null);
        assertEquals("true:Success", result.get());
        // A successful unpack leaves a non-empty file named 1 under rank/ in the app's files
        // directory, in each of the three folders.
        for (String dir : new String[]{"rank_img", "rank_bg", "rank_ef"}) {
            File picture = new File(app.getFilesDir(), "rank/" + dir + "/1");
            assertTrue(picture.getPath(), picture.isFile() && picture.length() > 0);
        }
    }

    @Test
    public void reportsAFailedDownload() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Rank data with key "k", an empty list and a URL to a zip the stub server does not serve.
        LoadUpdateBean.DataRank rank = new LoadUpdateBean.DataRank("k", java.util.Collections.emptyList(),
                backend.server.getBaseUrl() + "/files/no-such.zip");

        AtomicReference<String> result = new AtomicReference<>();
        new RankDownloader(app, rank).download(null, (ok, message) -> result.set(ok + ":" + message));

        waitFor(() -> result.get() != null);
        // Only the "false:" prefix is asserted; the message after it is not checked.
        assertTrue(result.get().startsWith("false:"));
        // A failed download must leave no picture behind in the rank folder.
        assertFalse(new File(app.getFilesDir(), "rank/rank_img/1").exists());
    }
}
