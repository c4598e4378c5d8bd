/*
 * Base for fragments built on a view binding. onCreateView runs beforeOncreate, takes the root
 * from getViewBinding, colors the status bar and pads the title bar when one exists, and calls
 * setUpViewButton. Once the view exists, onViewCreated calls initData and then initEvent.
 */
package com.live.handsomecall.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import androidx.viewbinding.ViewBinding;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import app.util.StatusBarUtils;

import app.config.UserSession;

public abstract class BaseFragment<A extends ViewBinding> extends Fragment {
    public boolean isLogin() {
        return !TextUtils.isEmpty(UserSession.getUserUid());
    }
    /**
     * Set in onCreateView before the view is returned, so initData and initEvent can use it.
     */
    public A binding;
    private TitleBar mTitleBar;

    protected void beforeOncreate() {

    }

    protected void initEvent() {

    }

    protected <V extends View> V findView(View view, int id) {
        return view.findViewById(id);
    }

    protected abstract void initData();

    public abstract A getViewBinding();


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initEvent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        beforeOncreate();
        binding = getViewBinding();
        View rootView = binding.getRoot();
        fixStatusBar();
        // Runs before onViewCreated, and so before initData and initEvent.
        setUpViewButton();
        return rootView;
    }


    private Toast toast;

    /**
     * Replaces any earlier toast from this fragment; any exception is printed and swallowed rather
     * than passed to the caller.
     */
    public void toastShow(String content) {
        try {
            if (toast != null) {
                toast.cancel();
            }
            toast = Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT);
            toast.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(getActivity(), cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected void setUpViewButton() {

    }

    private void fixStatusBar() {
        // Looked up in the binding root; the status bar color and padding are applied only when
        // the title bar exists.
        mTitleBar = binding.getRoot().findViewById(R.id.title_bar);
        if (mTitleBar != null) {
            StatusBarUtils.setStatusBarColor(getActivity(), getResources().getColor(R.color.colorPrimary), 0);
            StatusBarUtils.applyStatusBarPadding(getActivity(), mTitleBar);
        }
    }

}
