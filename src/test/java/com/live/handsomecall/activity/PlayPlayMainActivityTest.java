/*
 * Checks the clip player reached from the browse screen, against the stub backend. open() finds a
 * clip's cell by its title text, clicks it, and builds the player from the intent that the click
 * started. It returns the view of the fragment at the intent's "position". The tests then tap like
 * or buy on that view and compare the screen with the server. The server is read through the list
 * endpoint and the coin balance, and the My screen is checked as well.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.live.handsomecall.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.config.ServerUrls;
import app.ui.PlayPlayListFragment;
import stubserver.ServerRule;

/** Clips browsed by menu open in the player: a like is counted and listed under My like, a locked clip is bought with coins (and listed under My purchase), a short balance is refused. */
@RunWith(RobolectricTestRunner.class)
public class PlayPlayMainActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    @Before
    public void setUp() {
        // Points the terms URL at the stub server before each test, so any screen that uses it
        // reaches the stub rather than a configured host.
        ServerUrls.setTermsUrl(backend.server.getBaseUrl());
    }

    /** Opens the clip titled title from the browse screen's first tab, as a tap on its grid cell does. */
    private View open(String title) throws Exception {
        PlayPlayAllActivity all = Robolectric.buildActivity(PlayPlayAllActivity.class).setup().get();
        waitFor(() -> find(all.getWindow().getDecorView(), title) != null);
        View cell = find(all.getWindow().getDecorView(), title);
        while (!(cell.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) cell = (View) cell.getParent();
        cell.performClick();
        Intent intent = shadowOf(all).getNextStartedActivity();
        PlayPlayMainActivity main = Robolectric.buildActivity(PlayPlayMainActivity.class, intent).setup().get();
        // The player holds one fragment per clip. The "position" extra passed by the grid picks
        // the one opened, and 0 is used if the extra is absent.
        Fragment page = main.getFragments().get(intent.getIntExtra("position", 0));
        waitFor(() -> page.getView() != null);
        // Confirms that the page at that position really holds the titled clip, so a wrong
        // position fails here rather than in a later check.
        assertEquals(title, ((PlayPlayListFragment) page).getPlayData().getVideo_title());
        return page.getView();
    }

    @Test
    public void likeIsCountedAndUnlikeRemovesIt() throws Exception {
        View page = open("Warm-up");
        assertTrue(ServerRule.shows(page, "Free clip"));
        TextView likes = page.findViewById(R.id.tvLike);
        page.findViewById(R.id.frameLike).performClick();
        // The count changes on the tap itself, so it is asserted without waiting. The server's
        // count is then polled through the list endpoint.
        assertEquals("1", likes.getText().toString());
        waitFor(() -> get("/playplay/list?sort=new").contains("\"cnt_like\":\"1\""));
        MyPlayPlayActivity mine = Robolectric.buildActivity(MyPlayPlayActivity.class).setup().get();
        // My like shows the clip only if the server has recorded the like.
        waitFor(() -> find(mine.getWindow().getDecorView(), "Warm-up") != null);
        page.findViewById(R.id.frameLike).performClick();
        assertEquals("0", likes.getText().toString());
        waitFor(() -> !get("/playplay/list?sort=new").contains("\"cnt_like\":\"1\""));
    }

    @Test
    public void lockedClipIsBoughtWithCoinsAndRefusedWhenShort() throws Exception {
        // 10 coins is below the clip's price. The balance that later falls from 100 to 70 shows
        // that the price is 30.
        backend.server.setCoins("10001", 10);
        View page = open("Behind the scenes");
        assertEquals(View.VISIBLE, page.findViewById(R.id.frameBuy).getVisibility());

        page.findViewById(R.id.btnBuyClip).performClick();
        waitFor(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, page.findViewById(R.id.frameBuy).getVisibility());
        assertEquals(10, backend.server.getCoins("10001"));

        backend.server.setCoins("10001", 100);
        page.findViewById(R.id.btnBuyClip).performClick();
        // A successful purchase hides the buy panel and shows the video progress bar. Both are
        // awaited together, so the test does not pass on only one of them.
        waitFor(() -> page.findViewById(R.id.frameBuy).getVisibility() == View.GONE
                && page.findViewById(R.id.linearProgressVideo).getVisibility() == View.VISIBLE);
        assertEquals(70, backend.server.getCoins("10001"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.linearProgressVideo).getVisibility());

        MyPlayPlayActivity mine = Robolectric.buildActivity(MyPlayPlayActivity.class).setup().get();
        TabLayout tabs = mine.findViewById(R.id.tabs);
        // The third tab, at index 2, is where the bought clip is expected to be listed.
        tabs.selectTab(tabs.getTabAt(2));
        waitFor(() -> find(mine.getWindow().getDecorView(), "Behind the scenes") != null);
    }

    /**
     * Fetches a stub-server path as user u10001, appending the uid with "&", so the path must
     * already carry a query. Any failure returns an empty string, so a contains check is false and
     * waitFor keeps polling.
     */
    private String get(String path) {
        try (java.io.InputStream in = new java.net.URL(backend.server.getBaseUrl() + path + "&user_uid=u10001").openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Depth-first search for a shown TextView whose text equals text exactly. It returns the first
     * match in child order, or null. isShown excludes views inside hidden or gone parents, so text
     * in an unseen panel is not matched.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }
}
