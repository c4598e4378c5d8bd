package com.live.handsomecall.activity;

import static org.junit.Assert.assertFalse;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.ServerRule;

/** The charm and rich boards rank the server's payments of the chosen period. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {
    @Rule
    public ServerRule backend = new ServerRule();

    @Test
    public void switchesBetweenCharmAndRichAndTheirPeriods() throws Exception {
        RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
        View screen = rank.getWindow().getDecorView();
        // seed payments: Bob -> Mina 50 today, Alice -> Nora 120 three days ago, Bob -> Lena 300 twenty days ago
        waitFor(() -> shows(screen, "Mina"));
        assertFalse(shows(screen, "Nora"));

        rank.binding.tabType.getTabAt(1).select();
        waitFor(() -> shows(screen, "Bob") && !shows(screen, "Mina"));

        rank.binding.tabPeriod.getTabAt(1).select();
        waitFor(() -> shows(screen, "Alice"));

        rank.binding.tabType.getTabAt(0).select();
        waitFor(() -> shows(screen, "Nora") && shows(screen, "Mina") && !shows(screen, "Lena"));

        rank.binding.tabPeriod.getTabAt(2).select();
        waitFor(() -> shows(screen, "Lena"));
    }
}
