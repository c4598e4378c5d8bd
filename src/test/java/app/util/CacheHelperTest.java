/*
 * Stores one answer under a request key and reads it back through CacheHelper. It checks that a
 * different key gives an empty string, and that CacheUtils.clearCache wipes the stored answer and
 * brings the reported cache size to "0.0K".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import util.CacheUtils;

/** The offline answers BasePresenter keeps: stored per request, gone after "clear cache". */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheHelperTest {

    @Test
    public void keepsAnswersUntilTheCacheIsCleared() {
        Application app = ApplicationProvider.getApplicationContext();
        // The key is a request path followed by its parameter map, so the same path with another
        // page is a different entry.
        String key = "/index/list{user_id=42, page=1}";
        CacheHelper.get(app).putString(key, "{\"ret\":\"1001\"}");

        assertEquals("{\"ret\":\"1001\"}", CacheHelper.get(app).getString(key));
        // A key that was never stored reads as "", not null.
        assertEquals("", CacheHelper.get(app).getString("/index/list{user_id=42, page=2}"));

        CacheUtils.clearCache(app);
        assertEquals("", CacheHelper.get(app).getString(key));
        // After clearing, the size string reports zero kilobytes as "0.0K".
        assertEquals("0.0K", CacheUtils.getCacheSize(app));
    }
}
