/*
 * Shows each menu string as the text of one row's tvMenuName view, with no other styling or click
 * handling.
 */
package com.live.handsomecall.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;

import java.util.List;

public final class TextMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public TextMenuAdapter(int layoutResId, List<String> listMenu) {
        super(layoutResId, listMenu);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tv = helper.getView(R.id.tvMenuName);
        tv.setText(item);
    }
}
