/*
 * initData reads the user from the arguments, shows either the other-user actions or the
 * own-profile actions, wires the buttons and starts loadDetail. The presenter answers through
 * onSuccess or onFailed, keyed by request path. The detail reply is stored in authDetail, which
 * the follow, chat, call, live-badge and live-room actions read, or fall back from while it is
 * still null. Follow and unfollow replies flip the stored isfollow, so the next tap sends the
 * other request. The own-profile actions appear only if setActionListener was called before
 * initData runs.
 */
package app.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.MvpFragment;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.MoreLiveBean;
import com.live.handsomecall.rong.RongIMUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.binding.UserProfileBinding;
import app.config.UserSession;
import app.dialog.LoginDialog;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import permissions.dispatcher.PermissionUtils;

/**
 * The body of a user's profile: loads /Userinfo/getUserDetailinfo_v2 for the user handed to
 * newInstance and shows it. Another user's profile offers follow, private chat and call; the
 * signed-in user's own profile offers the edit and post actions, which go to the host through
 * ProfileActionListener. The host hears when loading starts and ends through
 * ProfileLoadingListener.
 */
public class UserProfileFragment extends MvpFragment<UserProfileBinding> {

    /**
     * onShowLoading fires when loadDetail starts; onHideLoading fires when the detail request
     * succeeds or fails, never for follow requests.
     */
    public interface ProfileLoadingListener {
        void onHideLoading();

        void onShowLoading();
    }

    /**
     * The first three methods are the own-profile buttons; onFollow and onUnfollow fire only after
     * the server confirms the matching request.
     */
    public interface ProfileActionListener {
        /** Own profile: edit it. */
        void onVideoCall();

        /** Own profile: post a clip. */
        void onVoiceCall();

        /** Own profile: post a photo. */
        void onGift();

        void onFollow();

        void onUnfollow();

        void onEditProfile();
    }

    /**
     * Private chat needs microphone access first; when it is missing, the request is made with
     * code 15.
     */
    private static final String[] recordPermissions = new String[]{Manifest.permission.RECORD_AUDIO};

    private HomeListBean.DataBean user;
    /**
     * Stays empty unless the argument user carries an id; it is sent as other_user_id and used for
     * chat, call, follow and the tab lists.
     */
    private String userId = "";
    /**
     * Null until the detail request succeeds; every reader either checks for null or falls back to
     * a default.
     */
    private AuthDetailBean authDetail;
    private ProfileLoadingListener loadingListener;
    private ProfileActionListener actionListener;
    /**
     * A host-side switch that is true by default; the badge shows only when this switch is on and
     * the loaded user is live.
     */
    private boolean liveBadgeShown = true;

    public static UserProfileFragment newInstance(HomeListBean.DataBean user, int position) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putSerializable("extra_user", user);
        args.putInt("extra_position", position);
        fragment.setArguments(args);
        return fragment;
    }

    public void setLoadingListener(ProfileLoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setActionListener(ProfileActionListener listener) {
        this.actionListener = listener;
    }

    public AuthDetailBean getAuthDetail() {
        return authDetail;
    }

    /** The live badge shows while the loaded user is live. */
    public void showLiveBadge() {
        liveBadgeShown = true;
        updateLiveBadge();
    }

    public void hideLiveBadge() {
        liveBadgeShown = false;
        updateLiveBadge();
    }

    private void updateLiveBadge() {
        // Guards calls from the host that arrive before the view exists.
        if (binding == null) return;
        // For example, with is_live "0" the badge is GONE even when liveBadgeShown is true.
        boolean live = authDetail != null && TextUtils.equals("1", authDetail.getData().is_live());
        binding.tvLive.setVisibility(liveBadgeShown && live ? View.VISIBLE : View.GONE);
    }

    @Override
    public UserProfileBinding getViewBinding() {
        return UserProfileBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            user = (HomeListBean.DataBean) getArguments().getSerializable("extra_user");
        }
        if (user != null && user.getUser_id() != null) {
            userId = user.getUser_id();
            binding.tvName.setText(user.getUser_name());
        }
        // For example, a signed-in id "42" on the profile of user "42" counts as the user's own
        // profile: the follow, chat and call row is hidden.
        boolean own = TextUtils.equals(UserSession.getUserId(), userId);
        binding.layoutOther.setVisibility(own ? View.GONE : View.VISIBLE);
        // The own-actions row also needs a listener, because its buttons call actionListener
        // without a null check.
        binding.layoutOwn.setVisibility(own && actionListener != null ? View.VISIBLE : View.GONE);

        binding.btnFollow.setOnClickListener(v -> onFollowClick());
        // Checked in order: the login dialog if signed out, the chat if the permission is held,
        // otherwise a permission request whose answer arrives in onRequestPermissionsResult.
        binding.btnChat.setOnClickListener(v -> {
            if (!isLogin()) {
                new LoginDialog(getActivity()).show();
            } else if (PermissionUtils.hasSelfPermissions(getActivity(), recordPermissions)) {
                startPrivateChat();
            } else {
                requestPermissions(recordPermissions, 15);
            }
        });
        binding.btnCall.setOnClickListener(v -> {
            if (!isLogin()) {
                new LoginDialog(getActivity()).show();
            } else {
                // The call path hands the permission request to PermissionHelper instead of
                // checking the permission here.
                PermissionHelper.requestRecordPermissions(this);
            }
        });
        binding.btnEdit.setOnClickListener(v -> actionListener.onVideoCall());
        binding.btnAddClip.setOnClickListener(v -> actionListener.onVoiceCall());
        binding.btnAddPhoto.setOnClickListener(v -> actionListener.onGift());
        binding.tvLive.setOnClickListener(v -> openLiveRoom());
        loadDetail();
    }

    private void loadDetail() {
        if (loadingListener != null) {
            // Paired with onHideLoading in onSuccess or onFailed for this same path.
            loadingListener.onShowLoading();
        }
        HashMap<String, String> params = RequestParams.create();
        params.put("other_user_id", userId);
        mPresenter.loadNetData("/Userinfo/getUserDetailinfo_v2", params, AuthDetailBean.class, false);
    }

    @Override
    protected void startLoad() {
    }

    private void showDetail(AuthDetailBean.DataBean data) {
        binding.tvName.setText(data.getUser_name());
        // The id is shown after the text_idx label and a single space.
        binding.tvUserId.setText(getString(R.string.text_idx) + " " + data.getUser_id());
        binding.tvDescribe.setText(data.getUser_describe());
        // The format string takes two values, the fans count first and then the follow count.
        binding.tvFans.setText(getString(R.string.text_profile_fans, data.getFans_num(), data.getFollow_num()));
        GlideImageLoader.loadCenterCropUrl(getContext(), data.getUser_logo(), binding.imgAvatar);
        showFollowState(data.getIsfollow());
        // Rechecks the badge now that is_live is known, since any earlier call ran with authDetail
        // still null.
        updateLiveBadge();
        showTabs(data.getData_tab());
    }

    /**
     * The profile's tabs, as the backend lists them in data_tab: tab "1" is the user's photos (a grid of
     * their timeline posts), any other tab a grid of their clips, locked when the tab's is_buy is "1".
     * The first tab shows at once; a tapped tab replaces the list below.
     */
    private void showTabs(java.util.List<AuthDetailBean.DataBean.TabListBean> tabs) {
        // A repeated load must not leave old listeners or duplicate tabs behind.
        binding.tabProfile.clearOnTabSelectedListeners();
        binding.tabProfile.removeAllTabs();
        // The listener is added before the tabs, so that the first addTab, which selects the first
        // tab of an empty TabLayout, already triggers it and shows that tab's list.
        binding.tabProfile.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                AuthDetailBean.DataBean.TabListBean t = (AuthDetailBean.DataBean.TabListBean) tab.getTag();
                // Each tab's data_tab entry is its tag; tab_id "1" gives the timeline grid, and
                // any other id gives the lockable clip grid with its is_buy flag.
                Fragment list = TextUtils.equals("1", t.getTab_id())
                        ? TimeLineFragment2.factory.newInstance(userId, t.getLink_url(), t.getPage_default())
                        : PlayPlayLockFragment.factory.newInstance(userId, t.getLink_url(), t.is_buy(), t.getPage_default());
                getChildFragmentManager().beginTransaction().replace(R.id.layout_profile_tab, list).commit();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // With no tab list the bar stays empty and no list is shown.
        if (tabs == null) return;
        for (AuthDetailBean.DataBean.TabListBean t : tabs) {
            binding.tabProfile.addTab(binding.tabProfile.newTab().setText(t.getTab_name()).setTag(t));
        }
    }

    private void showFollowState(String isFollow) {
        // Only "1" counts as followed; any other value, null included, shows the follow label.
        binding.btnFollow.setText(TextUtils.equals("1", isFollow) ? R.string.text_has_follow : R.string.text_follow);
    }

    /** Follows the user, or stops following when already followed. */
    private void onFollowClick() {
        if (!isLogin()) {
            new LoginDialog(getActivity()).show();
            return;
        }
        // Before the detail arrives there is no follow state to toggle, so the tap does nothing.
        if (authDetail == null) return;
        // For example, isfollow "1" sends unFollow; on success onSuccess stores "0" and the button
        // shows text_follow again.
        String url = TextUtils.equals("1", authDetail.getData().getIsfollow()) ? "/Userinfo/unFollow" : "/Userinfo/setFollow";
        mPresenter.loadNetData(url, RequestParams.forUser(userId), BaseBean.class, false);
    }

    private void openLiveRoom() {
        if (authDetail == null) return;
        AuthDetailBean.DataBean data = authDetail.getData();
        // The player gets a one-room "more" list with position 0, so it has only this room to
        // slide through.
        MoreLiveBean.DataBean live = new MoreLiveBean.DataBean();
        live.setIdx(data.getUser_id());
        live.setRoom_id(data.getRoom_id());
        // This room uses public_rtmp both in the list entry and in the "rtmp" extra.
        live.setRtmp(data.getPublic_rtmp());
        live.setSmallpic(data.getUser_logo());
        live.setUser_logo(data.getUser_logo());
        live.setRoom_type(data.getRoom_type());
        live.setUrl_api_live(data.getUrl_api_live());
        ArrayList<MoreLiveBean.DataBean> more = new ArrayList<>();
        more.add(live);
        Intent intent = new Intent(getActivity(), LiveStreamPlaySlideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("url_api_live", data.getUrl_api_live());
        intent.putExtra("room_id", data.getRoom_id());
        intent.putExtra("rtmp", data.getPublic_rtmp());
        intent.putExtra("smallpic", data.getUser_logo());
        intent.putExtra("room_type", data.getRoom_type());
        intent.putExtra("user_id", data.getUser_id());
        intent.putExtra("position", 0);
        intent.putExtra("more", more);
        startActivity(intent);
    }

    void startPrivateChat() {
        // Before the detail loads, the chat title falls back to the generic private-chat string.
        String title = authDetail != null ? authDetail.getData().getUser_name() : getString(R.string.text_private_chat);
        RongIMUtils.startPrivateChat(getActivity(), userId, title);
    }

    void startCall() {
        // Before the detail loads, the call is placed with an empty gold value and an empty is_vj
        // value.
        String gold = authDetail != null ? authDetail.getData().getUser_gold() : "";
        String isVj = authDetail != null ? authDetail.getData().is_vj() : "";
        new BaseCall(getActivity(), userId, "").callOut(gold, isVj, new BaseCall.onCallBack() {
            @Override
            public void onStart(String message) {
            }

            @Override
            public void onError(String message) {
                toastShow(message);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is passed on to PermissionHelper together with its request code, including
        // code 15 from the chat button.
        PermissionHelper.handleResult(this, requestCode, grantResults);
    }

    @Override
    public <B> void onSuccess(String url, B result) {
        // Paths that are not listed here are ignored.
        switch (url) {
            case "/Userinfo/getUserDetailinfo_v2":
                authDetail = (AuthDetailBean) result;
                showDetail(authDetail.getData());
                if (loadingListener != null) {
                    loadingListener.onHideLoading();
                }
                break;
            case "/Userinfo/setFollow":
                // The stored flag is updated too, so the next tap on follow chooses unFollow.
                authDetail.getData().setIsfollow("1");
                showFollowState("1");
                if (actionListener != null) {
                    actionListener.onFollow();
                }
                break;
            case "/Userinfo/unFollow":
                authDetail.getData().setIsfollow("0");
                showFollowState("0");
                if (actionListener != null) {
                    actionListener.onUnfollow();
                }
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String code, B result) {
        super.onFailed(url, code, result);
        // Only a failed detail request ends the loading state; failed follow requests go only to
        // the base class handling.
        if ("/Userinfo/getUserDetailinfo_v2".equals(url) && loadingListener != null) {
            loadingListener.onHideLoading();
        }
    }
}
