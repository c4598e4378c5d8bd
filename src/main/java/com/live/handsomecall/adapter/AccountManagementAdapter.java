/*
 * Shows one row per account type, with a name and logo looked up by resource name from the type
 * string; rows whose type is null hide both views.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.SuspendBean;

import java.util.ArrayList;

import accountauth.LoginUtils;
import app.log.DebugLog;

public class AccountManagementAdapter extends BaseQuickAdapter<SuspendBean.TypeBean, BaseViewHolder> {
    public AccountManagementAdapter(int layoutResId, ArrayList<SuspendBean.TypeBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder help, SuspendBean.TypeBean bean) {

        ImageView imgLogo = (ImageView) help.getView(R.id.img_logo);
        TextView tvName = (TextView) help.getView(R.id.tv_name);

        // Recycled rows may have been hidden for an earlier item, so the non-null branch sets both
        // views back to VISIBLE.
        if (bean.getType() == null) {
            tvName.setVisibility(View.GONE);
            imgLogo.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            imgLogo.setVisibility(View.VISIBLE);


            // Resource names are built from the lower-cased type: a type of "Abc" looks up string
            // text_login_abc and drawable ic_login_abc, and the ids are logged before use.
            int stringId = LoginUtils.getResourceId(mContext, "text_login_" + bean.getType().toLowerCase(), "string");
            int resourceId = LoginUtils.getResourceId(mContext, "ic_login_" + bean.getType().toLowerCase(), "drawable");

            DebugLog.log("AccountManagementAdapter : " + stringId);
            tvName.setText(mContext.getString(stringId));
            DebugLog.log("AccountManagementAdapter : " + resourceId);
            imgLogo.setImageResource(resourceId);
        }
    }
}
