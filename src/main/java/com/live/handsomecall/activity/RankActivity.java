/*
 * Runs a ranking screen with two tab rows that share one fragment container: the type row shows
 * one of two board fragments and hides the other, and the period row picks day, week or month. The
 * boards are added once in initData and afterwards only shown or hidden, so each keeps its own
 * state while it is hidden. A period choice, from the tabs or from the bill popup, goes through
 * filterByPeriod, which turns it into a code and sends that code to both boards. The tab listeners
 * and filterByPeriod use the two fragment fields set in initData, so they rely on initData having
 * run first.
 */
package com.live.handsomecall.activity;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentTransaction;

import app.ui.CharmBoardFragment;
import app.ui.RichBoardFragment;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;

import app.util.StatusBarUtils;

import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.ActivityRankBinding;

public class RankActivity extends MvpActivity<ActivityRankBinding> implements View.OnClickListener {
    private CharmBoardFragment vjRankFragment;
    private RichBoardFragment userRankFragment;
    public ValueAnimator indicatorAnimator =
            ValueAnimator.ofFloat(0.1f, -1f);
    public ValueAnimator resetAnimator =
            ValueAnimator.ofFloat(0f, 0f);

    @Override
    protected void startLoad() {

    }

    @Override
    public ActivityRankBinding getViewBinding() {
        return ActivityRankBinding.inflate(getLayoutInflater());
    }

    @Override
    public <B> void onSuccess(String tag, B result) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a rank");
        FileLogger.writeLogPair("a rank", "");
        // The first tab added to a TabLayout becomes selected, so day and the charm board are the
        // starting choices in their rows.
        binding.tabPeriod.addTab(binding.tabPeriod.newTab().setText(getString(R.string.text_ranking_day)));
        binding.tabPeriod.addTab(binding.tabPeriod.newTab().setText(getString(R.string.text_ranking_week)));
        binding.tabPeriod.addTab(binding.tabPeriod.newTab().setText(getString(R.string.text_ranking_month)));

        binding.tabType.addTab(binding.tabType.newTab().setText(getString(R.string.text_ranking_vj)));
        binding.tabType.addTab(binding.tabType.newTab().setText(getString(R.string.text_ranking_user)));

        // Both boards are created once, or taken back from the fragment manager when the screen is
        // recreated, and never replaced, so filterByPeriod always reaches the attached instances.
        vjRankFragment = (CharmBoardFragment) getSupportFragmentManager().findFragmentByTag("vj_board");
        userRankFragment = (RichBoardFragment) getSupportFragmentManager().findFragmentByTag("user_board");
        // On a first launch both boards go into the container in one transaction, and the user
        // board is hidden so that the visible board matches the first type tab.
        if (vjRankFragment == null || userRankFragment == null) {
            vjRankFragment = new CharmBoardFragment();
            userRankFragment = new RichBoardFragment();

            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_containter, vjRankFragment, "vj_board")
                    .add(R.id.fragment_containter, userRankFragment, "user_board")
                    .hide(userRankFragment)
                    .commit();
        }
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding.tabType.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                FragmentTransaction transaction =
                        getSupportFragmentManager().beginTransaction();
                // Only an exact text match with the charm label shows the charm board; any other
                // tab text shows the user board and hides the charm board.
                if (!TextUtils.equals(tab.getText(),
                        getString(R.string.text_ranking_vj))) {
                    transaction
                            .show(userRankFragment)
                            .hide(vjRankFragment);
                } else {
                    transaction
                            .show(vjRankFragment)
                            .hide(userRankFragment);
                }
                // The commit is scheduled by the fragment manager rather than run at once, so the
                // visibility change lands on a later frame.
                transaction.commit();
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        binding.tabPeriod.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                DebugLog.log("mSwitchIndicatorDay : " + tab.getPosition() + " = " + tab.getText());
                // Maps the tab text back to one of the three period labels, checking month first
                // and then week; any other text, including the day tab, falls through to the day
                // label.
                filterByPeriod(
                        TextUtils.equals(tab.getText(), getString(R.string.text_ranking_month)) ?
                                getString(R.string.text_ranking_month)
                                :
                                TextUtils.equals(tab.getText(), getString(R.string.text_ranking_week)) ?
                                        getString(R.string.text_ranking_week)
                                        :
                                        getString(R.string.text_ranking_day)
                );
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.btnBack.setOnClickListener(this);
        binding.btnBill.setOnClickListener(this);
    }

    /**
     * Turns a period label into a code that both boards receive, so the hidden board is already
     * filtered when it is shown again. Day is "1", week is "2" and month is "3". Any unrecognised
     * label also stays "1". For example, the week label skips the first branch, matches the second
     * and sends "2". The argument must not be null, because equals is called on it.
     */
    public void filterByPeriod(String type) {
        String newType = "1";
        if (!type.equals(getString(R.string.text_ranking_day))) {
            if (type.equals(getString(R.string.text_ranking_week))) {
                newType = "2";
            } else if (type.equals(getString(R.string.text_ranking_month))) {
                newType = "3";
            }
        }
        vjRankFragment.changeType(newType);
        userRankFragment.changeType(newType);
    }

    @Override
    public void onClick(View view) {
        // Matches the clicked view's id against the bound views' ids, so clicks from any other
        // view are ignored.
        if (view.getId() == binding.btnBack.getId()) {
            finish();
        } else if (view.getId() == binding.btnBill.getId()) {
            showBillPopup();
        }
    }

    /**
     * Builds a new popup on each click and anchors it below billAnchor. Focusable,
     * outside-touchable and a transparent background drawable together let a tap outside close it.
     * Each item applies its period to both boards through filterByPeriod and then closes the
     * popup. The period tab row keeps its current selection.
     */
    public void showBillPopup() {
        View popup = View.inflate(this, R.layout.popup_bill, null);
        final PopupWindow popupWindow =
                new PopupWindow(popup, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAsDropDown(binding.billAnchor);
        popupWindow.getContentView().findViewById(R.id.day_bill)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterByPeriod(getString(R.string.text_ranking_day));
                        popupWindow.dismiss();
                    }
                });
        popupWindow.getContentView().findViewById(R.id.week_bill)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterByPeriod(getString(R.string.text_ranking_week));
                        popupWindow.dismiss();
                    }
                });
        popupWindow.getContentView().findViewById(R.id.month_bill)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        filterByPeriod(getString(R.string.text_ranking_month));
                        popupWindow.dismiss();
                    }
                });

    }

    @Override
    protected void fixStatusBar() {
        super.fixStatusBar();
        // After the base class's status bar handling, sets the status bar to the app's primary
        // color.
        StatusBarUtils.setColor(this,
                getResources().getColor(R.color.colorPrimary), 0.0F);
    }
}
