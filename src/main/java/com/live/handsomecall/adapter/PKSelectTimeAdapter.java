/*
 * Presents PK duration choices as radio rows where one item is checked at a time. The checked
 * state lives in each TimeData's status flag. A tap clears every flag, reports the tapped item's
 * raw time string to the TimeSelectListener, marks that item, and rebinds all rows so the old
 * radio unchecks.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.PKLiveBean;

import java.util.List;

public final class PKSelectTimeAdapter extends BaseQuickAdapter<PKLiveBean.TimeData, BaseViewHolder> {
    /**
     * Supplied at construction and called directly on every tap, so a non-null listener is
     * expected.
     */
    private final TimeSelectListener listener;

    public PKSelectTimeAdapter(int layoutResId, List<PKLiveBean.TimeData> data, TimeSelectListener onClickListener) {
        super(layoutResId, data);
        this.listener = onClickListener;
    }

    private final void clearStatus() {
        int size = getData().size();
        for (int i = 0; i < size; i++) {
            getData().get(i).setStatus(false);
        }
    }

    private static final void onTimeClicked(PKSelectTimeAdapter adapter, PKLiveBean.TimeData item, View v) {
        // Clearing must come first: clearing after setStatus(true) would also erase the new
        // choice.
        adapter.clearStatus();
        adapter.listener.onTimeSelected(item.getTime());
        item.setStatus(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Integer division drops the remainder, so a time of "90" shows as 1 minute and "300" as 5; a
     * non-numeric time makes parseInt throw.
     */
    @Override
    protected void convert(BaseViewHolder helper, PKLiveBean.TimeData item) {
        // Time is given in seconds and shown in minutes
        helper.setText(R.id.mTextView, (Integer.parseInt(item.getTime()) / 60) + " " + mContext.getString(R.string.text_minute));
        RadioButton mRadioButton = helper.getView(R.id.radio);
        // The checked state comes from the item's status, because recycled radios keep their old
        // state.
        mRadioButton.setChecked(item.getStatus());
        mRadioButton.setOnClickListener(v -> onTimeClicked(PKSelectTimeAdapter.this, item, v));
    }

    public interface TimeSelectListener {
        void onTimeSelected(String time);
    }
}
