/*
 * Displays a list of game entries in a four-column grid and hands taps to a globally registered
 * game click listener. The list comes in through the constructor or Factory.create and is given to
 * GameLiveRecyclerAdapter in initData. initData also registers the fragment on the default
 * EventBus. Sticky MessageEvents of type 12 or 13 then make the adapter redraw its items.
 */
package app.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.GameLiveRecyclerAdapter;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.bean.GameLiveBean;
import com.live.handsomecall.bean.MessageEvent;

import app.binding.GiftListBinding;
import app.game.GameClickDispatcher;
import app.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class GiftListFragment extends MvpFragment<GiftListBinding> {

    /**
     * Entries backing the grid. Item clicks index into this list by adapter position, so it must
     * stay aligned with what the adapter shows.
     */
    private final List<GameLiveBean.DataBean> dataList;
    private GameLiveRecyclerAdapter adapter;

    /**
     * The no-argument constructor starts with an empty list, as used when the system recreates the
     * fragment.
     */
    public GiftListFragment() {
        this(new ArrayList<>());
    }

    public GiftListFragment(List<GameLiveBean.DataBean> listData) {
        super();
        this.dataList = listData;
    }

    public static final GiftListFragment.Factory factory = new GiftListFragment.Factory(null);

    /**
     * Looks the listener up at click time, so a listener set after the grid was built still
     * receives taps. With no listener set, the tap is ignored.
     */
    private static final void onAdapterItemClick(GiftListFragment fragment, BaseQuickAdapter quickAdapter, View view, int position) {
        GameClickDispatcher.OnGameClickListener listener = GameClickDispatcher.Companion.getListener();
        if (listener != null) {
            listener.onGameClick(fragment.dataList.get(position));
        }
    }

    @Override
    public <B> void onSuccess(String requestId, B data) {
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        // EventBus rejects registering the same subscriber twice, so this check lets initData run
        // again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        DebugLog.log("GiftListFragment = initData");
        DebugLog.log("GiftViewFragment = beanData  " + this.dataList.size());
        this.adapter = new GameLiveRecyclerAdapter(this.getContext(), R.layout.item_dialog_game_list, this.dataList);
        // Arguments are 4 spans, orientation 1 (vertical) and no reverse layout, so items fill
        // rows of four.
        GridLayoutManager manager = new GridLayoutManager(this.getContext(), 4, 1, false);
        this.binding.recyclerView.setLayoutManager(manager);
        this.binding.recyclerView.setAdapter(this.adapter);
        GameLiveRecyclerAdapter currentAdapter = this.adapter;
        if (currentAdapter != null) {
            currentAdapter.setOnItemClickListener((quickAdapter, view, position) -> onAdapterItemClick(this, quickAdapter, view, position));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DebugLog.log("GiftListFragment = onActivityCreated");
    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("GiftListFragment = onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        DebugLog.log("GiftListFragment = onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        DebugLog.log("GiftListFragment = onStop");
    }

    /**
     * Because the subscription is sticky, the fragment also receives the last posted MessageEvent
     * when it registers, so a selection made before the list opened is applied.
     */
    @Subscribe(
            sticky = true,
            threadMode = ThreadMode.MAIN
    )
    public final void onEvent(MessageEvent events) {
        // Type 12 goes through refreshList, which logs and swallows errors. Type 13 redraws
        // directly. Other types are ignored.
        if (events.getType() == 12) {
            this.refreshList();
            DebugLog.log("GiftListFragment = GIFT_SELECT");
        } else if (events.getType() == 13) {
            GameLiveRecyclerAdapter currentAdapter = adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public GiftListBinding getViewBinding() {
        GiftListBinding binding = GiftListBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    /**
     * Redraws every item. Any exception from notifyDataSetChanged is caught and dropped so a
     * failed refresh does not crash the event handler.
     */
    public final void refreshList() {
        try {
            DebugLog.log("selectClick");
            GameLiveRecyclerAdapter currentAdapter = adapter;
            if (currentAdapter != null) {
                currentAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
        }

    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Returns a fragment over the given list; the list is stored as passed.
         */
        public final GiftListFragment create(List<GameLiveBean.DataBean> dataBean) {
            return new GiftListFragment(dataBean);
        }
    }
}
