package com.live.handsomecall.activity;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.HomeListBean;

import java.util.ArrayList;
import java.util.List;

import app.binding.ProfileDetailPagerBinding;
import app.ui.UserProfileFragment;

/**
 * Profiles of a list of users, one per page: swiping moves to the next user of the list the
 * caller came from. Extras: "more" the list (rows without a user_id, such as banners, are
 * skipped), "position" the tapped row, "uid" the tapped user. Without a list only "uid" is shown.
 */
public class ProfileDetailPagerActivity extends MvpActivity<ProfileDetailPagerBinding> {

    private final List<HomeListBean.DataBean> users = new ArrayList<>();

    @Override
    public ProfileDetailPagerBinding getViewBinding() {
        return ProfileDetailPagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B body) {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String uid = getIntent().getStringExtra("uid");
        int position = getIntent().getIntExtra("position", 0);
        int start = 0;
        Object more = getIntent().getSerializableExtra("more");
        if (more instanceof List) {
            List<?> list = (List<?>) more;
            for (int i = 0; i < list.size(); i++) {
                Object row = list.get(i);
                if (!(row instanceof HomeListBean.DataBean)) continue;
                HomeListBean.DataBean user = (HomeListBean.DataBean) row;
                if (TextUtils.isEmpty(user.getUser_id())) continue;
                // The tapped row is the one at position; another row of the same user comes next.
                if (TextUtils.equals(uid, user.getUser_id()) && (i == position || start == 0)) {
                    start = users.size();
                }
                users.add(user);
            }
        }
        if (users.isEmpty()) {
            HomeListBean.DataBean user = new HomeListBean.DataBean();
            user.setUser_id(uid);
            users.add(user);
        }

        binding.viewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int page) {
                UserProfileFragment fragment = UserProfileFragment.newInstance(users.get(page), page);
                fragment.setActionListener(actionListener);
                return fragment;
            }

            @Override
            public int getItemCount() {
                return users.size();
            }
        });
        binding.viewPager.setCurrentItem(start, false);
        binding.imgBack.setOnClickListener(v -> finish());
    }

    /** The same answers as ProfileDetailActivity gives its profile. */
    private final UserProfileFragment.ProfileActionListener actionListener = new UserProfileFragment.ProfileActionListener() {
        @Override
        public void onVideoCall() {
            startActivity(PersonSetActivity.class);
            finish();
        }

        @Override
        public void onVoiceCall() {
            startActivity(AddPlayPlayActivity.class);
        }

        @Override
        public void onGift() {
            startActivity(AddPhotoTimeLineActivity.class);
        }

        @Override
        public void onFollow() {
            setResult(88);
        }

        @Override
        public void onUnfollow() {
            setResult(99);
        }

        @Override
        public void onEditProfile() {
            finish();
        }
    };
}
