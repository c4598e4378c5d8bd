/*
 * Drives a profile option picker of radio rows whose checked state lives in each
 * ProfileSelectBean's select flag. selectType chooses the click rule. The types gender, shape,
 * status, yes and type, and an item named by the text_sex_null string, clear every item and select
 * the tapped one. Other types deselect entry 0 and toggle the tapped item. For language, interests
 * and sexual, the listener gets all selected ids joined by "|", or "0" when none is selected.
 * Other types report only the tapped id. All rows rebind after each tap.
 */
package com.live.handsomecall.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ProfileSelectBean;

import java.util.List;

import app.log.DebugLog;

public class ProfileSelectAdapter extends BaseQuickAdapter<ProfileSelectBean, BaseViewHolder> {
    /**
     * Compared with fixed strings in onItemClick. A null or unknown type takes the toggle branch
     * and reports only the tapped id.
     */
    private String selectType;
    private int[] statusIcons = new int[]{R.drawable.status_offline, R.drawable.status_last_online, R.drawable.status_pink, R.drawable.bg_auth_btn};
    private SelectListener listener;

    public ProfileSelectAdapter(int layoutResId, List<ProfileSelectBean> data, String selectType) {
        super(layoutResId, data);
        this.selectType = selectType;
    }

    /**
     * Changes only the flags; onItemClick rebinds afterwards.
     */
    private void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).setSelect(false);
        }
    }

    private void onItemClick(ProfileSelectBean item, View v) {
        DebugLog.log("testCheck " + v.getTransitionName());

        // Single choice types replace the selection, the others toggle the item
        if (TextUtils.equals(selectType, "gender")
                || TextUtils.equals(selectType, "shape")
                || TextUtils.equals(selectType, "status")
                || TextUtils.equals(selectType, "yes")
                || TextUtils.equals(selectType, "type")
                || TextUtils.equals(item.getName(), mContext.getString(R.string.text_sex_null))) {
            clearSelection();
            item.setSelect(true);
        } else {
            // The list must not be empty. Entry 0 is cleared before the toggle, so tapping entry 0
            // itself in this branch always leaves it selected.
            getData().get(0).setSelect(false);
            if (item.isSelect())
                item.setSelect(false);
            else
                item.setSelect(true);
        }
        if (listener != null) {
            if (TextUtils.equals(selectType, "language")
                    || TextUtils.equals(selectType, "interests")
                    || TextUtils.equals(selectType, "sexual")) {
                boolean isSelect = false;
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < getData().size(); i++) {
                    if (getData().get(i).isSelect()) {
                        // Each id is inserted at the front. Selected ids "1", "3" and "5" give
                        // "1", then "3|1", then "5|3|1", so the result runs in reverse list order.
                        sb.insert(0, sb.toString().equals("") ? getData().get(i).getId() : getData().get(i).getId() + "|");
                        isSelect = true;
                    }
                }
                // An empty selection is reported as "0".
                if (!isSelect)
                    sb.insert(0, "0");
                listener.onSelected(sb.toString());
            } else
                listener.onSelected(item.getId());
        }
        // Rebinds every row so each radio matches its item's flag.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfileSelectBean item) {
        TextView mTextView = helper.getView(R.id.mTextView);
        RadioButton mRadioButton = (AppCompatRadioButton) helper.getView(R.id.radio);
        mTextView.setText(item.getName());
        // Both id branches check the radio, so only the select flag decides the checked state.
        if (item.isSelect())
        {
            if(item.getId().equals("0"))
            {
                mRadioButton.setChecked(true);
            }
            else
            {
                mRadioButton.setChecked(true);
            }

        }

        else {
            mRadioButton.setChecked(false);

            if(item.getId().equals("0"))
            {

            }
            else
            {
            }
        }
        // The click handler is attached again on every bind, so it always refers to the current
        // item of a recycled row.
        mRadioButton.setOnClickListener(v -> onItemClick(item, v));
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelected(String id);
    }
}
