package app.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.FollowBean;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import app.config.UserSession;
import stubserver.ServerRule;

/** Opening the drawer lists the followed hosts who are live now. */
@RunWith(RobolectricTestRunner.class)
public class FollowDrawerPanelTest {
    @Rule public ServerRule backend = new ServerRule();
    private FollowBean loaded;

    @Before
    public void setUp() {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
    }

    private void follow(String userId) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.server.getBaseUrl() + "/Userinfo/setFollow").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("user_uid=u10001&user_id=10001&other_user_id=" + userId).getBytes());
        c.getInputStream().readAllBytes();
    }

    @Test
    public void listsFollowedHostsWhoAreLive() throws Exception {
        follow("20001"); // live now
        follow("20004"); // room closed
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        DrawerLayout drawer = new DrawerLayout(activity);
        SwipeRefreshLayout refresh = new SwipeRefreshLayout(activity);
        FollowDrawerPanel panel = new FollowDrawerPanel(activity, drawer, refresh);
        panel.setCallback(new FollowDrawerPanel.FollowDataListener() {
            @Override
            public void onDataLoaded(FollowBean bean) {
                loaded = bean;
            }

            @Override
            public void onClose() {
            }
        });
        View drawerView = new View(activity);
        panel.onDrawerSlide(drawerView, 1f);
        panel.onDrawerOpened(drawerView);
        ServerRule.waitFor(() -> loaded != null);
        assertEquals(1, loaded.getData_follow().size());
        assertEquals("20001", loaded.getData_follow().get(0).getUser_id());
    }
}
