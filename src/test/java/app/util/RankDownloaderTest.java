package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.live.handsomecall.bean.LoadUpdateBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubserver.StubServer;

/** The VIP rank pictures: the zip /Load/update names is fetched and unpacked where the rank views read it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RankDownloaderTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String await(AtomicReference<String> result) throws InterruptedException {
        for (int i = 0; i < 200 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return result.get();
    }

    @Test
    public void downloadsAndUnpacksTheRankZip() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        String json;
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(server.getBaseUrl() + "/Load/update").post(new FormBody.Builder().build()).build()).execute()) {
            json = response.body().string();
        }
        LoadUpdateBean update = new Gson().fromJson(json, LoadUpdateBean.class);

        AtomicReference<String> result = new AtomicReference<>();
        new RankDownloader(app, update.getData_rank()).download(null,
                (RankDownloader.RankDownloadCallback) (ok, message) -> result.set(ok + ":" + message));

        assertEquals("true:Success", await(result));
        for (String dir : new String[]{"rank_img", "rank_bg", "rank_ef"}) {
            File picture = new File(app.getFilesDir(), "rank/" + dir + "/1");
            assertTrue(picture.getPath(), picture.isFile() && picture.length() > 0);
        }
    }

    @Test
    public void reportsAFailedDownload() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        LoadUpdateBean.DataRank rank = new LoadUpdateBean.DataRank("k", java.util.Collections.emptyList(),
                server.getBaseUrl() + "/files/no-such.zip");

        AtomicReference<String> result = new AtomicReference<>();
        new RankDownloader(app, rank).download(null, (ok, message) -> result.set(ok + ":" + message));

        assertTrue(await(result).startsWith("false:"));
        assertFalse(new File(app.getFilesDir(), "rank/rank_img/1").exists());
    }
}
