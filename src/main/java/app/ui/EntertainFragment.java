/*
 * Hosts two child lists, one of users online and one based on location, in fixed containers, under
 * a banner ad and a refresh layout. initData sets up the banner, the refresh listeners and a
 * FilterDialog, then makes the first startLoad call. Each startLoad puts in a new online fragment.
 * The nearby fragment is built once and told to reload on later calls. Calls within two seconds of
 * the last accepted one are ignored.
 */
package app.ui;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.OnlineLastActivity;
import com.live.handsomecall.base.MvpFragment;

import ads.AdBannerHelper;
import app.binding.FragmentEntertainBinding;
import app.dialog.FilterDialog;
import app.log.FileLogger;

import kotlin.jvm.internal.Intrinsics;

public final class EntertainFragment extends MvpFragment<FragmentEntertainBinding> {

    /**
     * Created in initData and handed to the nearby fragment only when that fragment is first
     * built, so initData must run before showNearbyFragment.
     */
    private FilterDialog locationHelper;
    private FusedLocationProviderClient locationClient;
    /**
     * Stays null until the first startLoad, then is kept so later loads reuse the same instance.
     */
    private DiscoverLocationFragment nearbyFragment;
    // Blocks repeated loads for two seconds after each start.
    private boolean startLocked;

    @Override
    protected void initData() {
        AdBannerHelper.loadBanner(binding.bannerShow.adView, binding.bannerShow.getRoot());
        locationClient = LocationServices.getFusedLocationProviderClient(requireActivity());
        FileLogger.log("fm entertain", "");
        locationHelper = new FilterDialog(requireActivity());
        binding.refreshLayout.setEnableLoadMore(true);
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> onRefresh());
        binding.lastOnlineView.setOnClickListener(view -> onLastOnlineClick());
        // Called last so the dialog already exists when showNearbyFragment passes it on.
        startLoad();
    }

    @Override
    public <B> void onFailed(String uri, String msg, B datas) {
        super.onFailed(uri, msg, datas);
    }

    @Override
    public <B> void onSuccess(String uri, B datas) {
    }

    @Override
    protected void startLoad() {
        // The lock is set before the children are shown and cleared by a callback posted on the
        // decor view. For example, a refresh 500 ms after a start returns here without reloading.
        if (startLocked) {
            return;
        }
        startLocked = true;
        showOnlineFragment();
        showNearbyFragment();
        requireActivity().getWindow().getDecorView().postDelayed(
                () -> startLocked = false,
                2000L);
    }

    @Override
    public FragmentEntertainBinding getViewBinding() {
        return FragmentEntertainBinding.inflate(getLayoutInflater());
    }

    private void showOnlineFragment() {
        // A fresh instance on every load means replace discards the previous online fragment and
        // its state.
        DiscoverOnlineFragment onlineFragment = DiscoverOnlineFragment.Factory.create("6");
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.layout_fragment_online, onlineFragment);
        transaction.commit();
    }

    private void showNearbyFragment() {
        // The first call creates the fragment and gives it the filter dialog. Later calls ask the
        // existing instance to reload its list instead.
        if (nearbyFragment == null) {
            nearbyFragment = DiscoverLocationFragment.Companion.newInstance();
            if (nearbyFragment != null) {
                nearbyFragment.setFilterDialog(locationHelper);
            }
        } else if (nearbyFragment != null) {
            nearbyFragment.reloadList();
        }
        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        DiscoverLocationFragment fragmentToAdd = nearbyFragment;
        Intrinsics.checkNotNull(fragmentToAdd);
        transaction.replace(R.id.layout_fragment_location, fragmentToAdd);
        transaction.commit();
        // This is reassigned on every load. It pages only the nearby list and ends the load-more
        // indicator at once, without waiting for that page.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (nearbyFragment != null) {
                nearbyFragment.loadData();
            }
            binding.refreshLayout.finishLoadMore();
        });
    }

    private void onRefresh() {
        startLoad();
        // The indicator stops right away, whether startLoad reloaded or was blocked by the lock.
        binding.refreshLayout.finishRefresh();
    }

    private void onLastOnlineClick() {
        startActivity(OnlineLastActivity.class);
    }
}
