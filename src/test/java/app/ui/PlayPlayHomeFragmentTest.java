/*
 * A Robolectric test for the clips tab. It builds PlayPlayHomeFragment for the stub server's
 * /playplay/list URL, waits until the fragment has loaded more than one clip, and checks the first
 * clip and its page fragment. It then polls the Room database off the main thread until clip 50002
 * is stored. Finally it closes the database and clears the held instance, so reopening reads the
 * stored row back from the file.
 */
package app.ui;

import static stubserver.ServerRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.PlayPlayBean;
import com.live.handsomecall.database.room.database.AppDataBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import app.config.ServerUrls;
import stubserver.ServerRule;

/** The clips tab lists the server's clips, one page each, and keeps them in the Room cache, which outlives a restart. */
@RunWith(RobolectricTestRunner.class)
public class PlayPlayHomeFragmentTest {

    public static class Host extends AppCompatActivity {
        /**
         * Kept so the test can read the fragment's loaded list and page fragments directly.
         */
        PlayPlayHomeFragment clips;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fragment_container);
            setContentView(root);
            // The list URL is built from ServerUrls' base URL, which points at the stub server
            // while the rule runs.
            clips = PlayPlayHomeFragment.PlayPlayHomeFactory.newInstance(ServerUrls.getBaseUrl() + "/playplay/list");
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, clips).commitNow();
        }
    }

    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Test
    public void listsClipsAndCachesThemInRoom() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // More than one clip means the page list is filled beyond the first entry.
        waitFor(() -> host.clips.getPlayList().size() > 1);
        assertEquals("Warm-up", host.clips.getPlayList().get(0).getVideo_title());
        assertTrue(host.clips.getFragments().get(0) instanceof PlayPlayListFragment);

        // Room queries run on a single-thread executor and not on the test thread, which is the
        // main looper thread; Room rejects main-thread queries by default.
        AppDataBase db = AppDataBase.companion.getDatabase(host);
        PlayPlayBean.DataPlayPlay cached = null;
        // Up to 100 tries 25 ms apart, about 2.5 s in all, because the clips are written to the
        // cache asynchronously after the list loads.
        for (int i = 0; i < 100 && cached == null; i++) {
            Future<PlayPlayBean.DataPlayPlay> f = Executors.newSingleThreadExecutor().submit(() -> db.getPlayDao().findByVid("50002"));
            cached = f.get();
            if (cached == null) Thread.sleep(25);
        }
        assertNotNull(cached);

        // A restart: the open database is closed and the app opens it again from its file.
        db.close();
        // Clearing the held instance forces getDatabase to open a new database from the file, not
        // hand back the closed one.
        AppDataBase.setInstance(null);
        AppDataBase reopened = AppDataBase.companion.getDatabase(host);
        cached = Executors.newSingleThreadExecutor().submit(() -> reopened.getPlayDao().findByVid("50002")).get();
        // Title and coin price come back from the reopened file, so they were written to disk and
        // not only held in memory.
        assertEquals("Behind the scenes", cached.getVideo_title());
        assertEquals("30", cached.getUse_coins());
    }
}
