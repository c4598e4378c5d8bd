/*
 * Opens the profile pager with four home rows, one of them a banner, and checks that only user
 * rows become pages and that the list position is mapped onto the page index. It then moves the
 * pager one page on and polls until that host's name shows. The session user is set in setUp,
 * before any activity is built.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.bean.HomeListBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.config.UserSession;
import stubserver.ServerRule;

/** A tapped host's profile opens at that host; swiping moves to the next host of the list. */
@RunWith(RobolectricTestRunner.class)
public class ProfileDetailPagerActivityTest {
    @Rule public ServerRule backend = new ServerRule();

    @Before
    public void setUp() {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    /**
     * Builds a list row that carries only a user id; every other field keeps its default.
     */
    private static HomeListBean.DataBean row(String id) {
        HomeListBean.DataBean b = new HomeListBean.DataBean();
        b.setUser_id(id);
        return b;
    }

    @Test
    public void opensTheTappedHostAndSwipesToTheNext() throws Exception {
        ArrayList<HomeListBean.DataBean> more = new ArrayList<>();
        HomeListBean.DataBean banner = new HomeListBean.DataBean();
        // A row marked banner_long carries no user id and is expected to get no page.
        banner.setUi_sub_type("banner_long");
        more.add(row("20001"));
        more.add(banner);
        more.add(row("20002"));
        more.add(row("20003"));
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ProfileDetailPagerActivity.class);
        intent.putExtra("uid", "20002");
        intent.putExtra("more", more);
        // Position 2 counts the banner. List indices 0, 2 and 3 become pages 0, 1 and 2 and index
        // 1 is dropped, so the pager should open on page 1.
        intent.putExtra("position", 2);

        ProfileDetailPagerActivity activity = Robolectric.buildActivity(ProfileDetailPagerActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        // The banner row is skipped, so Nora is the second of three pages.
        assertEquals(3, activity.binding.viewPager.getAdapter().getItemCount());
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        ServerRule.waitFor(() -> ServerRule.shows(root, "Nora"));

        // Passing false skips the scroll animation, so the page changes at once.
        activity.binding.viewPager.setCurrentItem(2, false);
        ServerRule.waitFor(() -> ServerRule.shows(root, "Lena"));
    }
}
