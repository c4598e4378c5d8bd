/*
 * Builds a tabbed pager from a menu bean passed in the arguments, creating one child fragment per
 * menu entry according to its ui_type. initData reads the bean, a show type and a filter mode from
 * the arguments. It may set up a gender filter dialog behind imgRight, then calls setupTabs.
 * Picking a filter stores the gender in filterSelect and rebuilds all tabs so each menu entry
 * carries the new selection. setupTabs replaces the pager adapter each time and keeps currentPage
 * so the user stays on the same tab; selecting a page may prompt a login.
 */
package app.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.bean.AgeFilterBean;
import com.live.handsomecall.bean.IndexHeadBean;

import app.adapter.TabFragmentAdapter;
import app.binding.FragmentCallPageBinding;
import app.config.AppPrefs;
import app.config.UserSession;
import app.dialog.FilterDialog;
import app.dialog.LoginDialog;
import app.log.DebugLog;
import app.util.DialogUtil;
import app.locale.LocaleHelper;
import app.util.ParamUtils;

import accountauth.LoginUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndexTabFragment extends MvpFragment<FragmentCallPageBinding> {
    /**
     * Parallel lists: index i of titles labels the fragment at index i. setupTabs clears and
     * refills both together.
     */
    List<String> titles = new ArrayList<>();
    List<Fragment> fragments = new ArrayList<>();
    TabFragmentAdapter pagerAdapter;
    /**
     * Kept so setupTabs can remove the previous listener before adding a new one; otherwise each
     * rebuild would stack another listener on the pager.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    private IndexHeadBean.DataBean headData;
    private String showType = "";
    private String filter = "";
    /**
     * Gender chosen in FilterDialog. It is empty until a choice is made and is copied into each
     * menu entry on rebuild.
     */
    private String filterSelect = "";
    private LocaleHelper loadingDialog;

    @Override
    protected void initData() {
        loadingDialog = new LocaleHelper(getActivity());

        if (getArguments() != null) {
            headData = (IndexHeadBean.DataBean) getArguments().getSerializable("extra_key");
        }
        // These reads call getArguments() again, so they assume the arguments were set, as
        // newInstance does.
        if (getArguments().getString("extra_show") != null) {
            showType = getArguments().getString("extra_show");
        }
        if (getArguments().getString("extra_filter") != null) {
            filter = getArguments().getString("extra_filter");
        }
        // Base request parameters. For logged-in users it adds the user ids, leaving out empty
        // ones, and always adds latitude and longitude.
        HashMap<String, String> checkparams = ParamUtils.baseParams();
        if (isLogin()) {
            if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                checkparams.put("user_uid", UserSession.getUserUid());
            }
            if (!TextUtils.isEmpty(UserSession.getUserId())) {
                checkparams.put("user_id", UserSession.getUserId());
            }
            checkparams.put("latitude", UserSession.getLattitude());
            checkparams.put("longitude", UserSession.getLongitude());
        }

        // The filter button appears only when the filter mode is "sex" and AppPrefs.prefFlag is
        // false. In every other case imgRight is hidden.
        if (!TextUtils.equals("", filter) && (TextUtils.equals("sex", filter) && !AppPrefs.prefFlag)) {
            FilterDialog filterDialog = new FilterDialog(getActivity());
            filterDialog.setListener(new FilterDialog.FilterListener() {
                @Override
                public void onFilter(String type, String gender, String country, String age, AgeFilterBean beanData) {
                    // Gender "0" tints the icon gray2 and any other value tints it colorApp; for
                    // example, "1" shows the app color. The tabs are then rebuilt with the new
                    // value.
                    filterSelect = gender;
                    if (TextUtils.equals("0", filterSelect)) {
                        binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.gray2));
                    } else {
                        binding.imgRight.setColorFilter(getContext().getResources().getColor(R.color.colorApp));
                    }

                    filterDialog.dismiss();
                    setupTabs();
                }

                @Override
                public void onClose() {
                }
            });

            binding.imgRight.setVisibility(View.VISIBLE);
            binding.imgRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap reopens the same dialog instance with section four shown and
                    // section one hidden.
                    DialogUtil.showBottomWithHeight(filterDialog);
                    filterDialog.setSectionFourVisible(true);
                    filterDialog.setSectionOneVisible(false);
                    filterDialog.hideVipButton(false);
                    boolean select_sex = true;
                    if (TextUtils.equals("0", filterSelect)) {
                        select_sex = false;
                    }
                }
            });
        } else {
            binding.imgRight.setVisibility(View.GONE);
        }
        setupTabs();

    }

    @Override
    protected void initEvent() {
        super.initEvent();

    }

    /**
     * Rebuilds titles, fragments and the pager adapter from headData's menu. An empty menu leaves
     * the current tabs as they are. A null headData or menu ends in the catch, which only prints
     * the stack trace.
     */
    private void setupTabs() {
        try {
            if (headData.getMenu().size() != 0) {
                titles.clear();
                fragments.clear();
                for (int i = 0; i < headData.getMenu().size(); i++) {
                    titles.add(headData.getMenu().get(i).getTitle());
                    // The shared filter and the current gender are written onto every entry, but
                    // only when the bean carries a filter.
                    if (headData.getFilter() != null) {
                        headData.getMenu().get(i).setFilter(headData.getFilter());
                        headData.getMenu().get(i).setFilter_select(filterSelect);
                    }
                    // An entry whose ui_type matches none of the five types gets a title but no
                    // fragment.
                    if (TextUtils.equals("game", headData.getMenu().get(i).getUi_type())) {
                        LoginUtils.getTimestampGmt7();
                        DebugLog.log("KeyCheck_user = " + UserSession.getUserId());
                        // The game URL is the menu URL with the user_uid query appended after it
                        // is encoded by ParamUtils.encodeQuery.
                        String url_game_center = headData.getMenu().get(i).getUrl() + ParamUtils.encodeQuery("?user_uid=" + UserSession.getUserUid());
                        DebugLog.log("url_game_center = " + url_game_center);
                        fragments.add(GameWebFragment.newInstance(url_game_center, showType));
                    } else if (TextUtils.equals("web", headData.getMenu().get(i).getUi_type())) {
                        fragments.add(OpenWebFragment.newInstance(headData.getMenu().get(i).getUrl(), showType));
                    } else if (TextUtils.equals("live", headData.getMenu().get(i).getUi_type())) {
                        // "live" entries always pass 1 as the first argument, while "call" entries
                        // pass their own index i.
                        fragments.add(HomeListFragment.newInstance(1, headData.getMenu().get(i), showType, headData.getMenu().get(i).getUi_type()));
                    } else if (TextUtils.equals("live_call", headData.getMenu().get(i).getUi_type())) {
                        fragments.add(HomeListFragment2.newInstance(headData.getMenu().get(i), showType));
                    } else if (TextUtils.equals("call", headData.getMenu().get(i).getUi_type())) {
                        fragments.add(HomeListFragment.newInstance(i, headData.getMenu().get(i), showType, headData.getMenu().get(i).getUi_type()));
                    }
                }
                // A new adapter is created for each rebuild and replaces the old one in the pager.
                pagerAdapter = new TabFragmentAdapter(getChildFragmentManager(), titles, fragments);
                binding.callLogViewpager.setAdapter(pagerAdapter);
                binding.tabs.setTabGravity(TabLayout.GRAVITY_CENTER);
                binding.tabs.setupWithViewPager(binding.callLogViewpager);
                if (pageChangeListener != null) {
                    binding.callLogViewpager.removeOnPageChangeListener(pageChangeListener);
                }
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Switching to an entry with use_login "1" while logged out shows a login
                        // dialog. The page still changes, and currentPage records it.
                        if (headData.getMenu().get(position).getUse_login() != null && headData.getMenu().get(position).getUse_login().equals("1") && !isLogin()) {
                            new LoginDialog(getActivity()).show();
                        }
                        currentPage = position;
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                };
                binding.callLogViewpager.addOnPageChangeListener(pageChangeListener);
                // Restores the last selected page after a rebuild; on the first build currentPage
                // is 0.
                binding.callLogViewpager.setCurrentItem(currentPage);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public <B> void onSuccess(String requestId, B data) {
    }

    @Override
    public <B> void onFailed(String requestId, String errorCode, B data) {
        super.onFailed(requestId, errorCode, data);
        switch (requestId) {
            case "/index/get_index_menu":
                break;
        }
    }

    private int currentPage = 0;

    @Override
    protected void startLoad() {
    }

    @Override
    public FragmentCallPageBinding getViewBinding() {
        return FragmentCallPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Packs the menu bean, show type and filter mode under the keys initData reads.
     */
    public static IndexTabFragment newInstance(IndexHeadBean.DataBean item, String showTyp, String type) {
        IndexTabFragment fragment = new IndexTabFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_key", item);
        args.putString("extra_show", showTyp);
        args.putString("extra_filter", type);
        fragment.setArguments(args);
        return fragment;
    }
}
