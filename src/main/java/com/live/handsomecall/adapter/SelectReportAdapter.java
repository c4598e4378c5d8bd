/*
 * Lists report reasons with a checked or unchecked mark and sends each row click to a
 * ReportSelectListener as the clicked position and the complaint id. The adapter never changes the
 * selected flags itself, so the listener has to update the data and refresh the list for a mark to
 * change.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ReportBean;

import java.util.List;

public class SelectReportAdapter extends BaseQuickAdapter<ReportBean.DataBean.ComplaintlistBean, BaseViewHolder> {

    private ReportSelectListener listener;
    public SelectReportAdapter(int layoutResId,List<ReportBean.DataBean.ComplaintlistBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportBean.DataBean.ComplaintlistBean item) {
        helper.setText(R.id.item_report_select,item.getComplaint_name());
        ((ImageView)helper.getView(R.id.item_report_select_img)).setImageResource(item.isSelect()?R.mipmap.jubao_yes:R.mipmap.jubao_no);
        // A new click listener is set on each bind, so a recycled row reports the item it now
        // shows.
        helper.getView(R.id.item_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before setListener is called are ignored.
                if(listener!=null){
                    // The position is read when the click happens, not when the row was bound.
                    listener.onComplaintSelected(helper.getPosition(),item.getId());
                }
            }
        });
    }


    public void setListener(ReportSelectListener listener) {
        this.listener = listener;
    }

    public interface ReportSelectListener{
        void onComplaintSelected(int position, String complaintId);
    }



}
