package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.activity.ProfileDetailPagerActivity;
import com.live.handsomecall.view.SuperRecyclerView;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.config.UserSession;
import app.dialog.FilterDialog;
import rx.functions.Action0;
import rx.plugins.RxJavaHooks;
import stubserver.ServerRule;

/** The Home tab lists the server's menu and live rooms; tapping a live card opens that room. */
@RunWith(RobolectricTestRunner.class)
public class HomeNewFragmentTest {

    /** Hosts the Home tab as MainActivity does: a live list's pull reaches onRefresh; the IM connect opens the rooms. */
    public static class Host extends AppCompatActivity implements HomeListFragment.OnRefreshListener {
        HomeNewFragment home;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
            FrameLayout root = new FrameLayout(this);
            root.setId(R.id.fragment_container);
            setContentView(root);
            home = new HomeNewFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, home).commitNow();
            home.setHomeListRefreshing(true); // what MainActivity does once the IM connects
        }

        @Override
        public void onRefresh(boolean refresh) {
            // MainActivity only marks its follow drawer for a reload here.
        }
    }

    @Rule public ServerRule backend = new ServerRule();

    /** The app's requests on their way: each Rx action off the main thread until it has run (a request's answer is then posted to the main looper). */
    private final Set<Action0> requestsOnTheirWay = ConcurrentHashMap.newKeySet();

    @Before
    public void setUp() {
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        RxJavaHooks.setOnScheduleAction(action -> {
            Action0[] counted = new Action0[1];
            counted[0] = () -> {
                try {
                    action.call();
                } finally {
                    requestsOnTheirWay.remove(counted[0]);
                }
            };
            requestsOnTheirWay.add(counted[0]);
            return counted[0];
        });
    }

    @After
    public void tearDown() {
        RxJavaHooks.reset();
    }

    static RecyclerView list(View v, int minItems) {
        if (v instanceof RecyclerView && v.isShown() && ((RecyclerView) v).getAdapter() != null
                && ((RecyclerView) v).getAdapter().getItemCount() >= minItems && v.getId() != R.id.tab_recycler_view) {
            return (RecyclerView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RecyclerView r = list(((ViewGroup) v).getChildAt(i), minItems);
                if (r != null) return r;
            }
        }
        return null;
    }

    /** The Live page's own list, once it has rooms (the Hosts page beside it lists Mina too, and may load first). */
    static RecyclerView liveList(View root) {
        ViewPager tabs = root.findViewById(R.id.view_pager);
        if (tabs.getAdapter() == null || tabs.getAdapter().getCount() == 0) return null;
        View live = ((FragmentPagerAdapter) tabs.getAdapter()).getItem(0).getView();
        return live == null ? null : list(live, 1);
    }

    static RecyclerView laidOut(RecyclerView r) {
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r;
    }

    @Test
    public void listsMenuAndLiveRoomsAndOpensTheTappedRoom() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "Hosts") && liveList(root) != null && shows(laidOut(liveList(root)), "Nora"));
        assertTrue(shows(root, "Live"));
        assertTrue(shows(root, "Discover"));
        // The live rooms of the seed: Mina's, Nora's and Lena's rooms are open.
        RecyclerView rooms = liveList(root);
        assertTrue(shows(rooms, "Mina"));
        assertTrue(shows(rooms, "Lena"));

        View card = null;
        for (int i = 0; i < rooms.getChildCount(); i++) {
            if (shows(rooms.getChildAt(i), "Mina")) card = rooms.getChildAt(i);
        }
        assertNotNull(card);
        card.performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(LiveStreamPlaySlideActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30001", started.getStringExtra("room_id"));
    }

    @Test
    public void tappingAHostOpensTheProfilePagerAtThatHost() throws Exception {
        HomeListFragment.Factory.setFirstLoad(false); // the double-tap guard is shared by every list
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "Hosts"));
        ViewPager tabs = root.findViewById(R.id.view_pager);
        tabs.setCurrentItem(1, false);
        RecyclerView[] hosts = new RecyclerView[1];
        waitFor(() -> { // the Hosts page: the one listing Ava, whose room is closed
            for (int i = 0; i < tabs.getChildCount(); i++) {
                RecyclerView r = list(tabs.getChildAt(i), 1);
                if (r != null && shows(laidOut(r), "Ava")) hosts[0] = r;
            }
            return hosts[0] != null;
        });
        for (int i = 0; i < hosts[0].getChildCount(); i++) {
            if (shows(hosts[0].getChildAt(i), "Nora")) hosts[0].getChildAt(i).performClick();
        }
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ProfileDetailPagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("20002", started.getStringExtra("uid"));
    }

    @Test
    public void theLiveCallTabListsFollowedHostsWithTheirRoomOrCallPrice() throws Exception {
        backend.post("/Userinfo/setFollow", "user_uid=u10001&user_id=10001&other_user_id=20004"); // Ava, her room closed
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "Hosts"));
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(3, false); // Following, the live_call entry
        View[] page = new View[1];
        waitFor(() -> {
            for (Fragment f : host.home.getChildFragmentManager().getFragments()) {
                if (f instanceof HomeListFragment2 && f.getView() != null) page[0] = f.getView();
            }
            return page[0] != null && list(page[0], 2) != null && shows(laidOut(list(page[0], 2)), "Ava");
        });
        RecyclerView follows = list(page[0], 2);
        // Mina is live: her room's card; Ava takes voice and video calls: her voice price a minute.
        assertTrue(shows(ServerRule.row(follows, "Mina"), host.getString(R.string.text_Live)));
        assertTrue(shows(ServerRule.row(follows, "Ava"), "110/" + host.getString(R.string.text_minute)));
    }

    @Test
    public void pullToRefreshReloadsTheLiveList() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> liveList(root) != null);
        RecyclerView rooms = liveList(root);
        SuperRecyclerView pull = (SuperRecyclerView) rooms.getParent().getParent();
        waitFor(() -> shows(laidOut(rooms), "Mina") && shows(rooms, "Nora"));
        // the first load's refresh has ended (a pull while it runs starts none), and every load sent so far has its answer in
        // (the list loads twice when its first answer comes after the opening refresh; a late one would add Mina after the pull)
        waitFor(Duration.ofMillis(100), () -> pull.getRefreshLayout().getState() == RefreshState.None && requestsOnTheirWay.isEmpty());

        backend.server.endLiveRoom("30001"); // Mina's room closes
        pull.getRefreshLayout().autoRefresh();
        waitFor(Duration.ofMillis(100), () -> !shows(laidOut(rooms), "Mina") && shows(rooms, "Nora"));
    }

    @Test
    public void aGenderChoiceFiltersTheDiscoverList() throws Exception {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View root = host.getWindow().getDecorView();
        waitFor(() -> shows(root, "Discover"));
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        waitFor(() -> root.findViewById(R.id.call_log_viewpager) != null);
        View discover = root.findViewById(R.id.call_log_viewpager); // its New and Following lists
        waitFor(() -> shows(discover, "Bob") && shows(discover, "Mina"));

        root.findViewById(R.id.img_right).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        RecyclerView genders = laidOut(filter.findViewById(R.id.gender_list));
        for (int i = 0; i < genders.getChildCount(); i++) {
            if (shows(genders.getChildAt(i), host.getString(R.string.text_male))) {
                genders.getChildAt(i).findViewById(R.id.radio).performClick();
            }
        }
        filter.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> shows(discover, "Bob") && !shows(discover, "Mina"));
        FilterDialog.selectedGender = "0"; // the dialog's choice is shared by every later dialog
    }
}
