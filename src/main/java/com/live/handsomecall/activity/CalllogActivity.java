/*
 * Shows the user's call history as three CallLogFragment2 pages in a tabbed view pager, and lets
 * the user clear one category of logs through a bottom dialog. initData runs startLoad to fill the
 * parallel title and fragment lists, hands them to TabFragmentAdapter, then links the TabLayout to
 * the pager. The fragments are built once as fields, so the dialog callbacks reach the same
 * instances the pager shows. Server replies for this screen come back through onSuccess and
 * onFailed, keyed by request path.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.TabFragmentAdapter;
import app.binding.CallLogBinding;
import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.NoticeDialog;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.CallLogFragment2;
import app.util.DialogUtil;
import app.util.StatusBarUtils;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.rong.MessageStatus;
import com.live.handsomecall.rong.RongMessageBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CalllogActivity extends MvpActivity<CallLogBinding> implements View.OnClickListener {

    TabFragmentAdapter pagerAdapter;

    List<String> tabTitles = new ArrayList<>();

    List<Fragment> fragments = new ArrayList<>();

    /**
     * Each fragment gets a category code string, and the dialog callbacks pass that same code
     * again to deleteAllLogs.
     */
    CallLogFragment2 receivedCallFragment = new CallLogFragment2("3");
    CallLogFragment2 missedCallFragment = new CallLogFragment2("2");
    CallLogFragment2 allCallFragment = new CallLogFragment2("1");

    @Override
    protected void startLoad() {
        // Clearing first keeps each list at three entries if startLoad runs again, since both
        // lists are read by position.
        tabTitles.clear();
        fragments.clear();

        tabTitles.add(getString(R.string.text_call_all));
        tabTitles.add(getString(R.string.text_miss_call));
        tabTitles.add(getString(R.string.text_received_call));

        // The order of this list decides which fragment sits at each pager index.
        fragments.add(receivedCallFragment);
        fragments.add(missedCallFragment);
        fragments.add(allCallFragment);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public CallLogBinding getViewBinding() {
        return CallLogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a calllog");
        FileLogger.writeLogPair("a calllog","");
        startLoad();

        // The adapter is built after startLoad, so both lists are already filled;
        // setupWithViewPager then takes the tab labels from the adapter.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
        binding.callLogViewPager.setAdapter(pagerAdapter);
        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager);

        // A positive pending call-notification count is zeroed, a READMESSAGE event is posted for
        // EventBus subscribers, and the pager opens at index 1, which holds the second fragment in
        // the list (missedCallFragment).
        if(UserSession.getCallNotify()>0){
            UserSession.setCallNotify(0);
            EventBus.getDefault().post(new RongMessageBean(MessageStatus.READMESSAGE));
            binding.callLogViewPager.setCurrentItem(1);
        }
        binding.deleteImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected void smartPadding() {
        // Pads the root view below the status bar and tints the bar with the primary color.
        StatusBarUtils.setPaddingSmart(this, findViewById(R.id.parent_call_log));
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0.0F);
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.back.setOnClickListener(this);
        binding.deleteImage.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Both buttons share this listener, so the clicked view's id picks the action.
        if (v.getId() == binding.back.getId()) {
            finish();
        } else if (v.getId() == binding.deleteImage.getId()) {
            NoticeDialog dialog = new NoticeDialog(mContext);
            DialogUtil.showBottom(dialog);
            dialog.setTitleText(getString(R.string.text_call_delete));
            dialog.setLabelText(1, getString(R.string.text_call_all));
            dialog.setLabelText(2, getString(R.string.text_miss_call));
            dialog.setLabelText(3, getString(R.string.text_received_call));
            // Each of the three callbacks clears one fragment's logs with that fragment's own code
            // and then closes the dialog.
            dialog.setListener(new NoticeDialog.NoticeListener() {
                @Override
                public void onConfirm() {
                    missedCallFragment.deleteAllLogs("2");
                    dialog.dismiss();
                }

                @Override
                public void onRetry() {
                    allCallFragment.deleteAllLogs("1");
                    dialog.dismiss();
                }

                @Override
                public void onCancel() {
                    receivedCallFragment.deleteAllLogs("3");
                    dialog.dismiss();
                }
            });
        }
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
        // Removing the web base URL leaves only the path. For example, base plus
        // "/CallNew/delete_all_log" becomes "/CallNew/delete_all_log", so the cases match on paths
        // alone. The delete reply shows its response code as a toast.
        switch (url.replace(ServerUrls.getWebBaseUrl(), "")) {
            case "/CallNew/delete_all_log":
                toastShow(((BaseBean) bean).getCode());
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B bean) {
        switch (url.replace(ServerUrls.getWebBaseUrl(), "")) {
        }
    }
}
